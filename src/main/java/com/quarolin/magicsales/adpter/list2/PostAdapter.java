/*
 * Binds a list of Post objects to feed rows, inflating a row per post and caching its views in a
 * ReportViewHolder stored as the row's tag so recycled rows skip the lookups. getView picks a
 * layout variant by source type (101–109 are record-linked posts with no action bar), by whether
 * the post forwards another post, and by its location, attachments, supports and replies. It wires
 * new listener objects for the clickable parts, each given this adapter plus the row's position or
 * post. Voice playback shares one MediaPlayer, one AnimationDrawable and the playing row view
 * across all rows. showActionDialog offers collect and, for the author only, delete.
 */
package com.quarolin.magicsales.adpter.list2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.bean.office.NoteAttachesSound;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职场号广播的adapter
 */
@SuppressWarnings("unused")
public abstract class PostAdapter extends BaseAdapter {
    /**
     * Shared Universal Image Loader singleton; the library has to be initialised before getView
     * calls displayImage, or displayImage throws.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    String module = "StudyCircle";
    /**
     * Replaced by each showActionDialog call, so it only ever refers to the most recent action
     * dialog.
     */
    Dialog actionDialog;
    Dialog secondDialog;
    String selectedGuid;
    int playingPosition = -1;
    Context context;
    List<Post> posts;
    protected LayoutInflater inflater;
    Activity activity;
    String userGuid;
    /**
     * One player for all rows: playVoice releases the old instance before creating a new one, so
     * at most one clip plays at a time.
     */
    MediaPlayer player;
    /**
     * Shared voice animation; getView moves it onto a recycled row's drawable while it is running.
     */
    AnimationDrawable animation;
    ClipboardManager clipboard;
    /**
     * Row view that stopVoiceAnimation resets when playback cannot continue.
     */
    View playingView;
    PopupWindow popup;
    PostStore noteDao;
    /**
     * Queried on every getView call to resolve the post author for the head-icon click.
     */
    private ChatDbOperate friendDao;

    /**
     * The list is kept by reference, so setPosts or notifyDataSetChanged is needed after changes.
     * userGuid is stored, but the ownership and like checks below read AppConfig.userGuid instead.
     */
    public PostAdapter(Context context, List<Post> posts, Activity activity, String currentUserGuid) {
        super();
        this.context = context;
        this.posts = posts;
        this.activity = activity;
        this.userGuid = currentUserGuid;
        noteDao = new PostStore(context);
        friendDao = new ChatDbOperate(context);
    }

    void showActionDialog(final int position, final String noteGuid) {
        // A new dialog is built on every call; the previous one is only overwritten in the field.
        actionDialog = new AlertDialog.Builder(context).create();
        // Shown before the window content is replaced, because an AlertDialog installs its own
        // layout when first shown and would cover a view set earlier.
        actionDialog.show();
        View view = View.inflate(context, R.layout.pop_work_circle_notice, null);
        LinearLayout ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        TextView tv_collect_dynamic = (TextView) view.findViewById(R.id.tv_collect_dynamic);
        // The collect flag is the string "False" or "True"; any other value leaves the layout's
        // default label.
        if ((posts.get(position).getIsCurrentUserCollect()).equals("False")) {
            tv_collect_dynamic.setText("收藏");
        } else if ((posts.get(position).getIsCurrentUserCollect()).equals("True")) {
            tv_collect_dynamic.setText("取消收藏");
        }
        final String noteFromUserGuid = posts.get(position).getNoteFromUserGuid();
        // Only the post's author sees the delete row; the check uses the global current-user GUID.
        if (AppConfig.userGuid.equals(noteFromUserGuid)) {
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            ll_delete.setVisibility(View.GONE);
        }
        // Both listeners receive the row position and note GUID so they can call back into this
        // adapter.
        ll_collect.setOnClickListener(new CollectClickListener(this, position, noteGuid));

        ll_delete.setOnClickListener(new DeleteClickListener(this, noteGuid, position));

        view.findViewById(R.id.ll_cancel).setOnClickListener(new CloseDialogListener(this));
        Window window = actionDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.DialogAnimStyle);
    }

    /**
     * 停止播放声音和动画
     */
    void stopVoiceAnimation(AnimationDrawable animation, View voiceLayout) {
        if (animation != null) {
            animation.stop();
        }

        // Relies on the voice layout's second child (index 1) being the speaker picture; it is set
        // back to the static frame feed_voice_3.
        View voicePic = ((LinearLayout) voiceLayout).getChildAt(1);
        voicePic.setBackgroundResource(R.drawable.feed_voice_3);
    }

    final void collectPost(int position, String noteGuid) {
        // Runs CollectNoteTask with this adapter, the note GUID and the row position.
        new CollectNoteTask(this, context, noteGuid, position).start();
    }

    final void deletePost(int position, String noteGuid) {
        // Runs CancelCollectNoteTask with the same arguments that collectPost passes.
        new CancelCollectNoteTask(this, context, noteGuid, position).start();
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * 播放声音
     */
    protected void playVoice(String path, int position, View voiceLayout) {
        // Flagged before preparing so that the next getView for this row draws the animated
        // background.
        posts.get(position).setIsSoundPlaying("yes");
        if (player != null) {
            // Frees the previous clip's native resources before a new player is created.
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
            animation.start(); // 开始语音动画
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure (bad path, deleted file, prepare error) ends here and shows a toast
            // saying the sound file was cleared.
            ToastUtil.showSingleToast(context.getApplicationContext(), "声音文件被清除了");
        }
        player.setOnCompletionListener(new SoundCompletionListener(this));
        // If playback did not start, for example after the exception above, the player is released
        // at once and the playing row's animation is reset.
        if (player != null && !player.isPlaying()) {
            player.release();
            player = null;
            stopVoiceAnimation(animation, playingView);
        }
    }

    public void setPosts(List<Post> posts) {
        // Swaps the backing list and redraws; the old list is no longer referenced.
        this.posts = posts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no object; rows read from posts by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Placeholder row with the no-data text; it never gets a holder tag.
        if (posts.size() <= 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_no_data);
            tv.setText(R.string.no_data_dynimaic);
            return convertView;
        } else {

            ReportViewHolder holder = null;
            final Post post = posts.get(position);
            // A recycled view is reused only if it is a LinearLayout with a holder tag; anything
            // else, including an untagged view, falls through to a fresh inflate.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ReportViewHolder) convertView.getTag();
            }
            if (holder == null) {
                holder = new ReportViewHolder(this);
                // Inflated with no parent, so the item layout's root layout params are not
                // applied.
                convertView = View.inflate(context, R.layout.item_xlv_work_circle, null);
                holder.headIcon = (CircularImageView) convertView.findViewById(R.id.iv_circle_headicon);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_circle_name);
                holder.typeNameText = (TextView) convertView.findViewById(R.id.tv_circle_typename);
                holder.rightButton = (ImageView) convertView.findViewById(R.id.tv_circle_btn_right);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_circle_contents);
                holder.fromNameText = (TextView) convertView.findViewById(R.id.tv_circle_fromname);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_cricle_time);
                holder.imageGrid = (MyGridView) convertView.findViewById(R.id.gv_noteAttache_img);
                holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
                holder.supportIcon = (ImageView) convertView.findViewById(R.id.iv_support);
                holder.supportLayout = (LinearLayout) convertView.findViewById(R.id.ll_support);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_cricle_delete);
                holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
                holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment);
                holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_count);
                holder.supportCountText = (TextView) convertView.findViewById(R.id.tv_support_count);
                holder.transpondLayout = (LinearLayout) convertView.findViewById(R.id.ll_transpond);
                holder.transpondCountText = (TextView) convertView.findViewById(R.id.tv_transpond_count);
                holder.fromWhereText = (TextView) convertView.findViewById(R.id.tv_from_where);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_circle_title);
                holder.transpondContentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content_transpond);
                holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_voice_all);
                holder.voiceTimeText = (TextView) convertView.findViewById(R.id.tv_voice_time);
                holder.voicePic = (ImageView) convertView.findViewById(R.id.iv_voice_pic);
                holder.mapLayout = (LinearLayout) convertView.findViewById(R.id.ll_map_all);
                holder.locationOneText = (TextView) convertView.findViewById(R.id.tv_location_one);
                holder.locationTwoText = (TextView) convertView.findViewById(R.id.tv_location_two);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.attachesLayout = (LinearLayout) convertView.findViewById(R.id.ll_note_attaches);
                holder.attachesText = (TextView) convertView.findViewById(R.id.tv_note_attaches);
                convertView.setTag(holder);
            }
            // 设置声音内容
            final ArrayList<NoteAttachesSound> noteAttachesSound = post.getNoteAttachesSound();
            if (noteAttachesSound.size() > 0) {
                holder.voiceLayout.setVisibility(View.VISIBLE);
                // Only the first sound attachment is shown; a length of 12 displays as 12”.
                holder.voiceTimeText.setText(noteAttachesSound.get(0).getSoundLength() + "”");
                // The listener captures the position, not the post, so it acts on whatever post
                // sits at that index when clicked.
                holder.voiceLayout.setOnClickListener(new SoundClickListener2(this, position));
            } else {
                holder.voiceLayout.setVisibility(View.GONE);
            }
            // 根据是否正在播放语音来切换动画背景
            if (!TextUtils.isEmpty(post.getIsSoundPlaying()) && post.getIsSoundPlaying().equals("false")) {
                holder.voicePic.setBackgroundResource(R.drawable.feed_voice_3);
            } else {
                holder.voicePic.setBackgroundResource(R.anim.record_play2);
                // When a clip is already animating, the running animation is stopped and replaced
                // by this row's drawable, and this row becomes playingView.
                if (animation != null && animation.isRunning()) {
                    animation.stop();
                    animation = (AnimationDrawable) holder.voicePic.getBackground();
                    animation.start();
                    playingView = holder.voiceLayout;
                }
            }
            // 转发数
            String noteForwardCount = post.getNoteForwardCount();
            // null, empty or "0" shows the word Forward; otherwise the count itself, for example
            // "5".
            if (noteForwardCount == null || "".equals(noteForwardCount) || "0".equals(noteForwardCount)) {
                holder.transpondCountText.setText("转发");
            } else {
                holder.transpondCountText.setText(noteForwardCount);
            }

            // 来源类型101-109的动态不显示底部操作栏
            String sourceType = post.getSourceType();
            // Every branch sets the same views explicitly, because a recycled row may still show
            // the previous post's variant.
            if ("101".equals(sourceType) || "102".equals(sourceType) || "103".equals(sourceType) || "104".equals(sourceType) || "105".equals(sourceType)
                    || "106".equals(sourceType) || "107".equals(sourceType) || "108".equals(sourceType) || "109".equals(sourceType)) {
                holder.transpondContentLayout.setBackgroundResource(R.drawable.bg_null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Margins are in pixels: 15 px on the right only.
                layoutParams.setMargins(0, 0, 15, 0);
                holder.transpondContentLayout.setLayoutParams(layoutParams);
                holder.titleText.setVisibility(View.GONE);
                holder.fromNameText.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.GONE);
            } else {
                //如果有父ID  说明是转发动态
                if (TextUtils.isEmpty(post.getForwordFromNoteGuid())) {
                    //不是转发动态
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    // Delete icon and forward button are shown again, since the row may have been
                    // hidden by a 101–109 or forwarded post.
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    holder.transpondLayout.setVisibility(View.VISIBLE);
                    holder.transpondContentLayout.setBackgroundResource(R.drawable.bg_null);
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    contentParams.setMargins(0, 0, 15, 0);
                    holder.transpondContentLayout.setLayoutParams(contentParams);
                    holder.titleText.setVisibility(View.GONE);
                    holder.fromNameText.setVisibility(View.GONE);
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.supportLayout.setVisibility(View.VISIBLE);
                    // Comment button takes a weight of 1 here, beside a visible forward button.
                    LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    commentParams.gravity = Gravity.CENTER;
                    holder.commentLayout.setLayoutParams(commentParams);
                } else {
                    //是转发动态
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.fromNameText.setVisibility(View.VISIBLE);
                    holder.fromNameText.setText(post.getForwordFromUserName());
                    holder.titleText.setVisibility(View.VISIBLE);
                    // The forwarded post's title is built with mention spans; the link movement
                    // method makes those spans clickable.
                    holder.titleText.setText(MessageTextUtil.buildMentionSpans(post.getNoteTitle(), context, activity));
                    holder.titleText.setMovementMethod(LinkMovementMethod.getInstance());//显示链接
                    // Pressed-style background marks the quoted, forwarded content block.
                    holder.transpondContentLayout.setBackgroundResource(R.drawable.object_feed_back_pressed);
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Forwarded content is inset 15 px on both sides.
                    contentParams.setMargins(15, 0, 15, 0);
                    holder.transpondContentLayout.setLayoutParams(contentParams);
                    //不能被转发
                    holder.transpondLayout.setVisibility(View.GONE);
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.supportLayout.setVisibility(View.VISIBLE);
                    // With the forward button gone, the comment button gets a weight of 1.5.
                    LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f);
                    commentParams.gravity = Gravity.CENTER;
                    holder.commentLayout.setLayoutParams(commentParams);
                }
            }


            // 是否是定位发布
            if (post.getNotePosition() != null) {
                // Location is shown only when the position attachment has a non-empty file name.
                if (!TextUtils.isEmpty(post.getNotePosition().getAttachFileName())) {
                    holder.locationText.setVisibility(View.VISIBLE);
                    holder.locationText.setText(post.getNotePosition().getAttachFileName());
                    // The map block appears only when there are no other attachments; otherwise
                    // the single location text is enough.
                    if (post.getNoteAttaches().size() > 0) {
                        holder.mapLayout.setVisibility(View.GONE);
                    } else {
                        holder.mapLayout.setVisibility(View.VISIBLE);
                        // The name is split on ";": "A;B" gives lines A and B, while "A" puts A on
                        // both lines.
                        String[] split = post.getNotePosition().getAttachFileName().split(";");
                        holder.locationOneText.setText(split[0]);
                        if (split.length > 1) {
                            holder.locationTwoText.setText(split[1]);
                        } else {
                            holder.locationTwoText.setText(split[0]);
                        }
                    }

                } else {
                    holder.locationText.setVisibility(View.GONE);
                    holder.mapLayout.setVisibility(View.GONE);
                }
            } else {
                holder.mapLayout.setVisibility(View.GONE);
                holder.locationText.setVisibility(View.GONE);
            }
            // 设置分类和来源
            if (!TextUtils.isEmpty(post.getToGroupName())) {
                // A group name takes priority; forwarded posts with a group show no source text.
                if (TextUtils.isEmpty(post.getForwordFromNoteGuid())) {
                    holder.fromWhereText.setText("来自(" + post.getToGroupName() + ")");
                } else {
                    holder.fromWhereText.setText("");
                }
            } else {
                // Without a group, source types 101–109 map to a labelled record name; for
                // example, type "103" with content X shows that it came from customer X, and any
                // other type shows nothing.
                if ("101".equals(sourceType)) {
                    holder.fromWhereText.setText("来自市场活动(" + post.getSourceObjectContent() + ")");
                } else if ("102".equals(sourceType)) {
                    holder.fromWhereText.setText("来自销售线索(" + post.getSourceObjectContent() + ")");
                } else if ("103".equals(sourceType)) {
                    holder.fromWhereText.setText("来自客户(" + post.getSourceObjectContent() + ")");
                } else if ("104".equals(sourceType)) {
                    holder.fromWhereText.setText("来自联系人(" + post.getSourceObjectContent() + ")");
                } else if ("105".equals(sourceType)) {
                    holder.fromWhereText.setText("来自销售机会(" + post.getSourceObjectContent() + ")");
                } else if ("106".equals(sourceType)) {
                    holder.fromWhereText.setText("来自合同(" + post.getSourceObjectContent() + ")");
                } else if ("107".equals(sourceType)) {
                    holder.fromWhereText.setText("来自活动记录(" + post.getSourceObjectContent() + ")");
                } else if ("108".equals(sourceType)) {
                    holder.fromWhereText.setText("来自产品(" + post.getSourceObjectContent() + ")");
                } else if ("109".equals(sourceType)) {
                    holder.fromWhereText.setText("来自竞争对手(" + post.getSourceObjectContent() + ")");
                } else {
                    holder.fromWhereText.setText("");
                }
            }

            // Source type "4" hides both the text and the image grid.
            if (post.getSourceType() != null && post.getSourceType().equals("4")) {
                holder.contentText.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.GONE);
            } else {
                // 内容
                holder.contentText.setVisibility(View.VISIBLE);
                holder.imageGrid.setVisibility(View.VISIBLE);
                // Empty content hides the text view, so no empty line takes up space.
                if (TextUtils.isEmpty(post.getNoteContent())) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    // Web URLs are auto-linked in addition to the mention spans set below.
                    holder.contentText.setAutoLinkMask(Linkify.WEB_URLS);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());//显示链接
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(MessageTextUtil.buildMentionSpans(post.getNoteContent(), context, activity));
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The long-press listener receives the raw note content, not the rendered
                    // spans.
                    holder.contentText.setOnLongClickListener(new CopyLongClickListener(this, holder, position, post.getNoteContent()));
                }
            }

            // 设置附件列表
            if (post.getNoteAttaches() != null && post.getNoteAttaches().size() > 0) {
                // Only the first attachment's type decides between the image grid and the
                // single-file row.
                final AlbumNoteAttaches  noteAttaches = post.getNoteAttaches().get(0);
                final  String noteAttachType = noteAttaches.getAttachFileType();
                // Compared case-sensitively with a leading dot, so ".JPG" would not match and
                // would show as a file link.
                if (".jpg".equals(noteAttachType) || ".gif".equals(noteAttachType) || ".png".equals(noteAttachType) || ".jpeg".equals(noteAttachType) || ".bmp".equals(noteAttachType)) {
                    holder.attachesLayout.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    holder.imageGrid.setSelector(R.color.transparent);
                    // The grid receives the full attachment list, so grid positions match list
                    // indexes.
                    holder.imageGrid.setAdapter(new AttachmentImageAdapter(this, post.getNoteAttaches()));
                    holder.imageGrid.setOnItemClickListener(new PostImageItemClickListener(this,post));
                } else {
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.attachesLayout.setVisibility(View.VISIBLE);
                    // A non-image post shows only the first attachment's name, and a click opens
                    // that attachment.
                    holder.attachesLayout.setOnClickListener(new AttachClickListener(this,noteAttaches));
                    holder.attachesText.setText(noteAttaches.getAttachFileName());
                }
            } else {
                holder.imageGrid.setVisibility(View.GONE);
                holder.attachesLayout.setVisibility(View.GONE);
            }

            // Set on every bind, even when the forward button is hidden.
            holder.transpondLayout.setOnClickListener(new ForwardClickListener(this,post));

            //动态详情
            holder.transpondContentLayout.setOnClickListener(new PostDetailClickListener(this,position,post,sourceType));

            // 笔记详情
            holder.contentLayout.setOnClickListener(new NoteDetailClickListener(this,position,sourceType));


            // The delete icon gets the row position and that post's note GUID.
            holder.deleteIcon.setOnClickListener(new ItemClickListener(this, holder, position,posts.get(position).getNoteGuid()));

            // 给控件填充内容
            imageLoader.displayImage(post.getNoteFromUserHeadIcon(), holder.headIcon, displayOptions,null);
            // A database lookup on the UI thread for each bound row, with "1" passed as the last
            // argument.
            FriendInfo author = friendDao.findFriendByGuid(AppConfig.userGuid, posts.get(position).getNoteFromUserGuid(), "1");
            holder.headIcon.setOnClickListener(new UserInfoClickListener(this, author));
            holder.commentLayout.setOnClickListener(new CommentClickListener(this, position, sourceType));
            holder.nameText.setText(post.getNoteFromUserName());
            // An empty string or the literal text "null" hides the type name and its button.
            if ("".equals(post.getNoteTypeName()) || "null".equals(post.getNoteTypeName())) {
                holder.rightButton.setVisibility(View.GONE);
                holder.typeNameText.setVisibility(View.GONE);
            } else {
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.typeNameText.setVisibility(View.VISIBLE);
                holder.typeNameText.setText(post.getNoteTypeName());
            }
            holder.timeText.setText(DateUtil.formatRelativeTime(post.getCreateDatetime(), "yyyy-MM-dd HH:mm:ss"));
            boolean isThumbed = false;
            ArrayList<NoteSupports> supportList = post.getNoteSupports();
            // The support count shows the list size, and the loop checks whether the current user
            // is among the supporters; three supports with one from the current user show "3" and
            // the pressed icon.
            if (supportList != null && supportList.size() > 0) {
                holder.supportCountText.setText(supportList.size() + "");
                for (int j = 0,size = supportList.size(); j <size; j++) {
                    NoteSupports support = supportList.get(j);
                    if (AppConfig.userGuid.equals(support.getReplayUserGuid())) {
                        isThumbed = true;
                    }
                }
            } else {
                holder.supportCountText.setText("赞");
            }

            // The reply count is taken from the list size; an empty or null list shows the word
            // Comment.
            ArrayList<?> repayList = post.getNoteRepays();
            if (repayList != null && repayList.size() > 0) {
                holder.commentCountText.setText(repayList.size() + "");
            } else {
                holder.commentCountText.setText("评论");
            }
            // 是否定位
            holder.locationText.setOnClickListener(new LocationClickListener(this,post));
            holder.mapLayout.setOnClickListener(new MapClickListener(this,post));
            // A user who already liked the post gets no click listener, so they cannot like it
            // twice; null clears any listener left on a recycled row.
            if (isThumbed) {
                // 已点赞
                holder.supportIcon.setBackgroundResource(R.drawable.admire_pressed);
                holder.supportLayout.setOnClickListener(null);
            } else {
                holder.supportIcon.setBackgroundResource(R.drawable.admire);
                holder.supportLayout.setOnClickListener(new LikeClickListener(this,position,post));
            }
            return convertView;
        }
    }

    /**
     * Created during construction with this adapter, before the constructor body runs.
     */
    final Html.ImageGetter textImageGetter = new SmallEmojiGetter(this);

    final Html.ImageGetter emojiImageGetter = new EmojiImageGetter(this);

    /**
     * The default head image covers loading, an empty URI and failures; RGB_565 uses 2 bytes per
     * pixel, and IN_SAMPLE_INT downsamples by whole-number factors.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_head) // 在ImageView加载过程中显示图片
            .showImageForEmptyUri(R.drawable.default_head) // image连接地址为空时
            .showImageOnFail(R.drawable.default_head) // image加载失败
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true) // 加载图片时会在内存中加载缓存
            .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
            .build();

}
