/*
 * Feeds a list with one header row for a post followed by one row per reply, so the row count is
 * the reply count plus one. The header row shows the author, the text with mention links, either
 * an image grid or a single attachment, a voice clip, the location, a source label, and the like
 * and comment counts. Reply rows are bound through a recycled ReplyViewHolder. Taps go to the
 * small listener classes in this package, which read the adapter's post, attaches, context and
 * activity fields. Reply taps end in the abstract showReplyInput, which a subclass must supply,
 * and setPost swaps in a new post and refreshes the rows.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.bean.office.NoteAttachesSound;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.sqlite.FriendInfoClient;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.MyGridView;

import java.util.ArrayList;

/**
 * @Description: 我的相册详情item适配器
 */
public abstract class AlbumDetailAdapter extends BaseAdapter{
	/**
	 * Attachment list of the current post, taken from the post in the constructor and in setPost,
	 * and read directly by ShowImageClickListener.
	 */
	ArrayList<AlbumNoteAttaches> attaches ;
	Context context;
	/**
	 * Holder for the reply row being bound; it is overwritten on every reply-row getView call, so
	 * it is valid only within that call.
	 */
	ReplyViewHolder holder;
	Post post;
	/**
	 * Reply bound by the latest reply-row getView call.
	 */
	private PostReply currentReply;
	/**
	 * Replies of the current post; list row n (n ≥ 1) shows the element at index n - 1.
	 */
	private ArrayList<PostReply> replies ;
	/**
	 * Activity used to start the file preview screen and to build mention spans.
	 */
	Activity activity;
	
	/**初始化用户头像参数*/
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head) 
	.showImageOnFail(R.drawable.default_head).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();
	//Uil单例请求全局图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	//播放语音 相关属性
	MediaPlayer mediaPlayer;
	/**
	 * Started in playVoice and stopped in resetVoiceIcon; VoiceCompletionListener reads it through
	 * the adapter.
	 */
	AnimationDrawable voiceAnimation;

	/**
	 * Caches the post's reply and attachment lists, so the post must not be null, since both
	 * getters are called on it.
	 */
	public AlbumDetailAdapter(Context context,Post post,Activity activity) {
		this.context = context;
		this.post = post;
		this.replies = post.getNoteRepays();
		this.attaches = post.getNoteAttaches();
		this.activity = activity;
	}
	//重置音频图标
	final void resetVoiceIcon(AnimationDrawable voiceAnimation,View view) {
		// A null animation is skipped so that the icon can still be reset.
		if (voiceAnimation != null)
			voiceAnimation.stop();
		// Expects the voice layout to be a LinearLayout whose second child (index 1) is the icon
		// view; that child gets the static feed_voice_3 frame back.
		LinearLayout child = (LinearLayout) view;
		child.getChildAt(1).setBackgroundResource(R.drawable.feed_voice_3);
	}
	//更新数据
	public  void setPost(Post post){
		this.post = post;
		this.replies = post.getNoteRepays();
		this.attaches = post.getNoteAttaches();
		// Replies and attachments are reloaded before notifying, so the recount in getCount and
		// the rebinding in getView see the new post.
		this.notifyDataSetChanged();

	}
	//播放语音
	protected void playVoice(String localFile,int postion,View view) {
		// Releases any earlier player so only one clip is held at a time; a clip that is still
		// playing is cut off.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			// prepare runs synchronously; if the file is missing or unreadable, the catch shows a
			// toast and the player stays unstarted.
			mediaPlayer.setDataSource(localFile);
			mediaPlayer.prepare();
			mediaPlayer.start();
			voiceAnimation.start();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showSingleToast(context.getApplicationContext(), "声音文件被清除了");
		}
		// Completion resets the icon through VoiceCompletionListener; if starting failed,
		// isPlaying is false and the icon is reset right away below.
		mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this,view));
		if (mediaPlayer != null && !mediaPlayer.isPlaying())
			resetVoiceIcon(voiceAnimation,view);
	}
	//显示回复输入框(接口回调)
	public abstract void showReplyInput(String noteGuid,String replyGuid,int position,
			boolean isGroup,boolean isSelf,String replyUserName,PostReply reply,ArrayList<PostReply> replies);
	/**
	 * --------------------------------------------ListView适配器，
	 * 
	 * <p>方法重写<p>
	 * ----------------------------------------------------------------------
	 */
	@Override
	public int getCount() {
		// Example: three replies give four rows, with row 0 for the post and rows 1 to 3 for
		// replies 0 to 2; a null or empty reply list still gives the single header row.
		if(replies != null && replies.size() >0){
			return replies.size() + 1;
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data object.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The header row is inflated fresh on every call and never reuses convertView.
		if (position == 0) {
			convertView = View.inflate(context,
					R.layout.item_xlv_class_album_detail, null);
			
			//地址 评论总数 点赞总数 
			final TextView tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			final TextView tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
			final TextView tv_support_count = (TextView) convertView.findViewById(R.id.tv_support_count);
			
			// 自定义相册图片容器
			final MyGridView gv_img = (MyGridView) convertView.findViewById(R.id.gv_class_album_detail_img_lid);
			final LinearLayout ll_note_attaches = (LinearLayout) convertView.findViewById(R.id.ll_note_attaches); // 显示单个附件
			final TextView tv_note_attaches = (TextView) convertView.findViewById(R.id.tv_note_attaches); // 文件名称
			
			//判断是图片还是附件
			if(attaches != null && attaches.size()>0){
				// Only the first attachment's type decides the layout: an image extension shows
				// every attachment in the grid, and anything else shows only the first file's
				// name.
				AlbumNoteAttaches noteAttachment = attaches.get(0);
				String attachFileType = noteAttachment.getAttachFileType();
				
				// The match is exact, case-sensitive and includes the dot, so ".JPG" falls to the
				// single-attachment branch.
				if(".jpg".equals(attachFileType) || ".gif".equals(attachFileType) 
						|| ".png".equals(attachFileType) || ".jpeg".equals(attachFileType) || ".bmp".equals(attachFileType)){
					// 显示相册
					ll_note_attaches.setVisibility(View.GONE);
					gv_img.setVisibility(View.VISIBLE);
					gv_img.setSelector(R.color.transparent);
					gv_img.setAdapter(new NoteImageAdapter(this, attaches));
					gv_img.setOnItemClickListener(new ShowImageClickListener(
									AlbumDetailAdapter.this));
				}else{
					//显示单个附件
					gv_img.setVisibility(View.GONE);
					// 显示附件布局
					ll_note_attaches.setVisibility(View.VISIBLE);
					// 点击附件布局打开预览附件
					ll_note_attaches.setOnClickListener(new AttachFileClickListener(AlbumDetailAdapter.this,noteAttachment));
					tv_note_attaches.setText(noteAttachment.getAttachFileName());
				}
				
			}else{
				gv_img.setVisibility(View.GONE);
				// 隐藏附件布局
				ll_note_attaches.setVisibility(View.GONE);
			}
			
			
			final CircularImageView civ_class_album_detail_headicon = (CircularImageView) convertView.findViewById(R.id.civ_class_album_detail_headicon);
			final TextView tv_class_album_detail_marster = (TextView) convertView.findViewById(R.id.tv_class_album_detail_marster);
			final TextView tv_class_album_detail_update_time = (TextView) convertView.findViewById(R.id.tv_class_album_detail_update_time);
			final TextView tv_class_album_detail_type = (TextView) convertView.findViewById(R.id.tv_class_album_detail_type);

			final TextView tv_class_album_detail_descript = (TextView) convertView.findViewById(R.id.tv_class_album_detail_descript);

			final TextView tv_circle_fromname = (TextView) convertView.findViewById(R.id.tv_circle_fromname);

			// 点赞用户头像容器
			final MyGridView gv_notesupport_head = (MyGridView) convertView.findViewById(R.id.gv_notesupport_head);
			final LinearLayout ll_notesupport = (LinearLayout) convertView.findViewById(R.id.ll_notesupport); // 点赞整个的容器
			final View view_line1 = convertView.findViewById(R.id.view_line1); // 点赞和评论分割线

			final TextView tv_circle_title = (TextView) convertView.findViewById(R.id.tv_circle_title);
			
			final LinearLayout ll_content_all = (LinearLayout) convertView.findViewById(R.id.ll_content_all);// 文字内容整个布局
			final LinearLayout ll_voice_all = (LinearLayout) convertView.findViewById(R.id.ll_voice_all);// 语音布局
			final TextView tv_voice_time = (TextView) convertView.findViewById(R.id.tv_voice_time);// 语音长度
			final LinearLayout ll_map_all = (LinearLayout) convertView.findViewById(R.id.ll_map_all);// 地图整个布局
			final TextView tv_location_one = (TextView) convertView.findViewById(R.id.tv_location_one);
			final TextView tv_location_two = (TextView) convertView.findViewById(R.id.tv_location_two);
			final TextView tv_from_where = (TextView) convertView.findViewById(R.id.tv_from_where);//  来自市场活动的动态 示例 来自市场活动(市场活动标题)
			
			// 判断是否有语音
			final ArrayList<NoteAttachesSound> sound = post.getNoteAttachesSound();

			// Only the first sound entry's length is shown, followed by a closing quote mark.
			if (sound != null && sound.size() > 0) {
				// 显示语音布局
				ll_voice_all.setVisibility(View.VISIBLE);
				tv_voice_time.setText(sound.get(0).getSoundLength() + "”");
				
				//语音点击事件
				ll_voice_all.setOnClickListener(new SoundClickListener(AlbumDetailAdapter.this,position));
			} else {
				ll_voice_all.setVisibility(View.GONE);
			}
			
			//判断是否有转发的动态
			if (TextUtils.isEmpty(post.getForwordFromNoteGuid())) {
				// Not a forward: no background and a right margin of 15 only; a forward gets a
				// background, the forwarded title with mention links, and margins of 15 on both
				// sides.
				ll_content_all.setBackgroundResource(R.drawable.bg_null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, 15, 0);
				ll_content_all.setLayoutParams(params);
				tv_circle_title.setVisibility(View.GONE);
			} else {
				tv_circle_title.setVisibility(View.VISIBLE);
				tv_circle_fromname.setVisibility(View.VISIBLE);
				tv_circle_fromname.setText(post.getForwordFromUserName());
				
				//处理文本艾特功能
				tv_circle_title.setText(post.getNoteTitle());
				// Replaces the plain title set just above with the span-built version.
				tv_circle_title.setText(MessageTextUtil.buildMentionSpans(post.getNoteTitle(), context,activity));
				// LinkMovementMethod makes the clickable mention spans in the title respond to
				// taps.
				tv_circle_title.setMovementMethod(LinkMovementMethod.getInstance());
				
				ll_content_all.setBackgroundResource(R.drawable.object_feed_back_pressed);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(15, 0, 15, 0);
				ll_content_all.setLayoutParams(params);
			}

			//来自哪里
			if (!TextUtils.isEmpty(post.getToGroupName())) {
				// A group name wins over the source type, and a forwarded post in a group shows no
				// source text at all.
				if (!TextUtils.isEmpty(post.getForwordFromNoteGuid())) {
					tv_from_where.setText("");
				}else {
					tv_from_where.setText("来自(" + post.getToGroupName() + ")");
				}
			} else {
				// Without a group name, each source type code from 101 to 109 picks a label prefix
				// for getSourceObjectContent(); any other code, or null, gives empty text.
				String sourceType = post.getSourceType();
				if ("101".equals(sourceType)) {
					tv_from_where.setText("来自市场活动(" + post.getSourceObjectContent() + ")");
				} else if ("102".equals(sourceType)) {
					tv_from_where.setText("来自销售线索(" + post.getSourceObjectContent() + ")");
				} else if ("103".equals(sourceType)) {
					tv_from_where.setText("来自客户(" + post.getSourceObjectContent() + ")");
				} else if ("104".equals(sourceType)) {
					tv_from_where.setText("来自联系人(" + post.getSourceObjectContent() + ")");
				} else if ("105".equals(sourceType)) {
					tv_from_where.setText("来自销售机会(" + post.getSourceObjectContent() + ")");
				} else if ("106".equals(sourceType)) {
					tv_from_where.setText("来自合同(" + post.getSourceObjectContent() + ")");
				} else if ("107".equals(sourceType)) {
					tv_from_where.setText("来自活动记录(" + post.getSourceObjectContent() + ")");
				} else if ("108".equals(sourceType)) {
					tv_from_where.setText("来自产品(" + post.getSourceObjectContent() + ")");
				} else if ("109".equals(sourceType)) {
					tv_from_where.setText("来自竞争对手(" + post.getSourceObjectContent() + ")");
				} else {
					tv_from_where.setText("");
				}
			}

			if (post != null) {
				/*
				 * 地址|评论|点赞
				 */
				final ArrayList<PostReply> rePlays = post.getNoteRepays();
				// A null or empty reply list reads as zero comments.
				if(rePlays != null && rePlays.size()>0){
					tv_comment_count.setText("评论: " + rePlays.size());
				}else{
					tv_comment_count.setText("评论: 0");
				}
				//地址处理
				if(post.getNotePosition() != null){
					// The location string is also the map text: it is split on ";", so "A;B" puts
					// A on line one and B on line two, while "A" shows A on both lines.
					if(!TextUtils.isEmpty(post.getNotePosition().getAttachFileName())){
						tv_location.setVisibility(View.VISIBLE);
						tv_location.setText(post.getNotePosition().getAttachFileName());
						// The map block appears only when the post has no attachments; with
						// attachments, only the single location line is shown.
						if(post.getNoteAttaches() != null && post.getNoteAttaches().size()>0){
							//有图 隐藏
							ll_map_all.setVisibility(View.GONE);
						}else{
							//无图 显示地图
							ll_map_all.setVisibility(View.VISIBLE);
							String attachFileName = post.getNotePosition().getAttachFileName();
							String[] arr = attachFileName.split(";");
							tv_location_one.setText(arr[0]);
							if(arr.length>1){
								tv_location_two.setText(arr[1]);
							}else{
								tv_location_two.setText(arr[0]);
							}
						}
					}else{
						tv_location.setVisibility(View.GONE);
						ll_map_all.setVisibility(View.GONE);/*隐藏地图*/
					}
				}else{
					ll_map_all.setVisibility(View.GONE);/*隐藏地图*/
					tv_location.setVisibility(View.GONE);
				}
				
				// 加载用户头像
				imageLoader.displayImage(post.getNoteFromUserHeadIcon() == null?"":post.getNoteFromUserHeadIcon().trim(), civ_class_album_detail_headicon, displayOptions, null);

				// Looks up the author as a friend record of the logged-in user; a null result
				// makes a tap on the head icon do nothing.
				FriendInfoClient client = new FriendInfoClient(context);
				final FriendInfo author = client.findFriendByGuid(AppConfig.userGuid, post.getNoteFromUserGuid(), "1");
				//头像点击事件
				civ_class_album_detail_headicon.setOnClickListener(new FriendInfoClickListener(AlbumDetailAdapter.this, author));

				if (!TextUtils.isEmpty(post.getNoteFromUserName())) {
					// Html.fromHtml(...).toString() strips markup and entities, leaving plain text
					// for the name.
					tv_class_album_detail_marster.setText(Html.fromHtml(post.getNoteFromUserName()).toString());
				}
				
				// 动态内容为空 隐藏
				final String noteContent = post.getNoteContent();
				if (noteContent == null || noteContent.equals("")) {
					// 相册描述为空,隐藏控件
					tv_class_album_detail_descript.setVisibility(View.GONE);
				} else {
					// 相册描述不为空,显示控件并且设置内容
					tv_class_album_detail_descript.setVisibility(View.VISIBLE);
					tv_class_album_detail_descript.setText(MessageTextUtil.buildMentionSpans(noteContent, context,activity));
					tv_class_album_detail_descript.setMovementMethod(LinkMovementMethod.getInstance());
				}

				// 设置创建时间
				final String createDatetime = post.getCreateDatetime();
				// Cuts at the last colon and drops the final field, so "09:15:30" becomes "09:15".
				tv_class_album_detail_update_time.setText(createDatetime.substring(0,
						createDatetime.lastIndexOf(":")));

				// 设置相册类型
				tv_class_album_detail_type.setText(post.getPhotoTypeName());

				// 隐藏点赞和评论之间分隔的线
				if((rePlays == null || rePlays.size() == 0) && (post.getNoteSupports() == null || post.getNoteSupports().size() ==0)){
					// The separator is hidden only when there are neither replies nor likes.
					view_line1.setVisibility(View.GONE);
				}else{
					view_line1.setVisibility(View.VISIBLE);
				}
				
				//点赞
				final ArrayList<NoteSupports> noteSupports = post.getNoteSupports();
				//点赞用户头像拼接
				gv_notesupport_head.setAdapter(new NoteSupportAdapter(AlbumDetailAdapter.this,noteSupports));
				//点赞人点击事件
				gv_notesupport_head.setOnItemClickListener(new SupportItemClickListener(AlbumDetailAdapter.this,noteSupports));
				
				// The like grid gets its adapter and click listener even when the list is empty;
				// only the container's visibility depends on the list.
				if(noteSupports!= null && noteSupports.size() > 0){
					ll_notesupport.setVisibility(View.VISIBLE);/*显示喜欢布局*/
				}else{
					ll_notesupport.setVisibility(View.GONE);/*隐藏喜欢布局*/
				}
				//设置喜欢人数
				if(noteSupports!= null && noteSupports.size() > 0){
					tv_support_count.setText("赞: " + noteSupports.size());
				}else{
					tv_support_count.setText("赞: 0");
				}
			}
		}else{
			//评论部分
			currentReply = replies.get(position-1);
			// A recycled view is reused only if it is a RelativeLayout, and its tag is then taken
			// as its ReplyViewHolder; anything else, such as a recycled header row, leads to
			// inflating a new reply row tagged with a new holder.
			if(convertView!= null && convertView instanceof RelativeLayout){
				holder = (ReplyViewHolder) convertView.getTag();
			}else{
				holder = new ReplyViewHolder(AlbumDetailAdapter.this);
				convertView = View.inflate(context,R.layout.item_xlv_class_album_detail_bottom, null);
				holder.headIcon = (CircularImageView) convertView.findViewById(R.id.civ_class_album_detail_com_headicon);
				holder.userName = (TextView) convertView.findViewById(R.id.tv_class_album_detail_com_marster);
				holder.replyTime = (TextView) convertView.findViewById(R.id.tv_class_album_detail_com_update_time);
				holder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.ll_album_detail_comments);
				holder.replyContent = (TextView) convertView.findViewById(R.id.tv_comment_host);
				holder.commentItem = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
				convertView.setTag(holder);
			}
			
			//加载回复人头像
			imageLoader.displayImage(currentReply.getReplayUserHeadIcon() == null?"":currentReply.getReplayUserHeadIcon().trim(),holder.headIcon, displayOptions, null);
			// The listener keeps the row position and looks the reply up again at tap time.
			holder.headIcon.setOnClickListener(new ReplyUserClickListener(AlbumDetailAdapter.this,position));
			//回复人姓名
			if(!TextUtils.isEmpty(currentReply.getReplayUserName())){
				holder.userName.setText(Html.fromHtml(currentReply.getReplayUserName()).toString());
			}
            //回复时间
            String repalyDateTime = currentReply.getRepalyDateTime();
            // Same trimming as the post time: the part after the last colon is dropped.
            holder.replyTime.setText(repalyDateTime.substring(0,	repalyDateTime.lastIndexOf(":")));

            //处理评论、回复、赞
			if (post.getNoteRepays() != null && post.getNoteRepays().size() > 0) {
				// 有评论, 显示控件
				holder.commentsLayout.setVisibility(View.VISIBLE);
					// 获取正对的评论实体
					final ArrayList<PostReply> replies = post.getNoteRepays();
					//根据position获取对应回复
					final PostReply reply = replies.get(position - 1);
					// Row position n binds reply n - 1, which matches the header offset in
					// getCount.
					holder.replyContent.setVisibility(View.VISIBLE);
					//定义事件处理文本艾特事件
					final SpannableString ss = MessageTextUtil.buildMentionSpans(reply.getReplayContent(), context,activity);
					// Gravity, text and movement method are set on every bind because the TextView
					// may come from a recycled row.
					holder.replyContent.setGravity(Gravity.LEFT);
					holder.replyContent.setText(ss);
					holder.replyContent.setMovementMethod(LinkMovementMethod.getInstance());
		
					//回复或回复某人
					holder.commentItem.setOnClickListener(new ReplyClickListener(AlbumDetailAdapter.this, reply, position, replies));

			} else {
				// 没有评论, 隐藏控件
				holder.commentsLayout.setVisibility(View.GONE);
			}
		}
	
		// Returns the new header view, or the reused or new reply row.
		return convertView;
	}
	
}
