-- Prosody for the app's chat: listens on 127.0.0.1 only, serves the app's default XMPP domain, no TLS, plain passwords (test users only).
-- Data, pid and log go under /tmp/magicsales-prosody (.ci/prosody/start makes it).
local dir = "/tmp/magicsales-prosody"
plugin_paths = { dir .. "/plugins" } -- .ci/prosody/start copies mod_bare_conflict.lua there

run_as_root = true
data_path = dir
pidfile = dir .. "/prosody.pid"
certificates = dir
log = { info = dir .. "/prosody.log"; error = dir .. "/prosody.err" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }

modules_enabled = {
	"roster"; "saslauth"; "disco"; "ping"; "register"; "offline"; "posix"; "bare_conflict";
}
modules_disabled = { "s2s"; "tls" }

c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = false

VirtualHost "im.xmpp-host.example" -- AppConfig.xmppDomain; the one-to-one chat needs an "@im" address
