-- Sends a "conflict" stream error (the account logged in elsewhere) without its <text> child.
-- Smack 3 takes the last element of a stream error as its condition, so with the text the app
-- would read "text" instead of "conflict".
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = { condition = "conflict" };
	end
end);
