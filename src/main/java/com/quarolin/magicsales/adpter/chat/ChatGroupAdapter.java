/*
 * Binds group-chat messages to list rows by parsing each message's tagged string, such as
 * messageType, messageContent, messageFileName and messageSendDateTime. It fills three kinds of
 * row: received (view type 0), sent with a send status (type 1) and time dividers (type 3).
 * getView picks the layout from getItemViewType, reuses recycled views through holder objects,
 * hides the content views and then shows the part for the message's type. Expression codes become
 * <img> tags that ResourceImageGetter2 turns into drawables, and chat images load through Picasso
 * targets tracked per view so a recycled view cancels its old request. mediaPlayer,
 * soundAnimation, soundLayout and playingPosition are shared sound state that stopPlaying and
 * getView keep in step with each message's playing flag.
 */
package com.quarolin.magicsales.adpter.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.ListBaseAdapter;
import com.quarolin.magicsales.adpter.MessageActionCallback;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.ExpressionList;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.expression.Expression;
import com.quarolin.magicsales.view.MaskedMultiImageView;
import com.quarolin.magicsales.view.SendImageProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatGroupAdapter extends ListBaseAdapter<IMMessage>
{

	/**
	 * Picasso targets keyed by the image view they fill, one map for the placeholder background
	 * and one for the real image. A recycled view finds its previous target here to cancel it, and
	 * the maps keep each target strongly reachable, which Picasso itself does not do.
	 */
	private final Map<MaskedMultiImageView, Target> sendImageTargets = new HashMap<MaskedMultiImageView, Target>(),
			receiveImageTargets = new HashMap<MaskedMultiImageView, Target>();
	/**
	 * Set to true just before loadPlaceholderImage for a received image so it picks the
	 * received-picture background; loadPlaceholderImage resets it to false after each call.
	 */
	private boolean receivingPic = false;
	private AlertDialog alertDialog;

	protected List<IMMessage> messages;
	protected LayoutInflater inflater;
	Context context;
	MessageActionCallback listener;
	private ChatDbOperate friendDao;

	ClipboardManager clipboard;
	String userId, userHeadUrl;
	RelativeLayout soundLayout;

	/**
	 * soundDirection picks which child of the sound layout resetSoundBackground restores: 0 resets
	 * child 0 to the left icon, 1 resets child 1 to the right icon, and any other value leaves
	 * both. playingPosition starts at -1 and must index the playing message whenever stopPlaying
	 * stops playback.
	 */
	int soundDirection, playingPosition = -1;
	/**
	 * 声音播放组件
	 */
	MediaPlayer mediaPlayer;
	/**
	 * 语音播放动画提示
	 */
	AnimationDrawable soundAnimation;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Resolves the src of the <img> tags produced by convertExpressions into drawables when
	 * Html.fromHtml renders message text.
	 */
	final Html.ImageGetter imageGetter = new ResourceImageGetter2(this);
	/**
	 * Head-icon options: default_head shows while loading, for an empty URI and on failure; images
	 * are cached in memory and on disk and decoded as RGB_565 with integer subsampling.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head)
			.showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true) // 开启内存缓存
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true).build();
	PopupWindow popupWindow;
	Dialog dialog;
	private Picasso picasso;
	ItemCallback actionListener;

	/**
	 * Keeps the caller's list itself rather than a copy, so getCount and getView see later changes
	 * to it; also creates the database helper used for sender lookups on each bind.
	 */
	public ChatGroupAdapter(Context context, List<IMMessage> messages, String userId, String userHeadUrl,
			AlertDialog alertDialog, boolean isCheckModel)
	{
		picasso = Picasso.with(context);
		this.userId = userId;
		this.userHeadUrl = userHeadUrl;
		this.context = context;
		this.alertDialog = alertDialog;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		friendDao = new ChatDbOperate(context);
		for (int i = 0; i < messages.size(); i++)
		{
			Logger.info("IMChatGroupAdapter", i + " 聊天的数据: " + messages.get(i).toString());
		}
	}

	/**
	 * Replaces each known expression code in the text with <img src='drawableId'/>, which
	 * imageGetter later turns into a drawable. It only starts when the text holds both '[' and
	 * ']', and stops walking the expression list as soon as either bracket is gone, since the
	 * inserted tags contain no brackets.
	 */
	private String convertExpressions(String txt)
	{
		if (txt.contains("[") && txt.contains("]"))
		{
			List<Expression> mExpressions = ExpressionList.getExpressions();
			int ExpressionLength = mExpressions.size();
			for (int i = 0; i < ExpressionLength; i++)
			{
				if (txt.contains("[") && txt.contains("]"))
				{
					txt = txt.replace(mExpressions.get(i).getCode(), "<img src='" + mExpressions.get(i).getDrableId()
							+ "'/>");
				}
				else
				{
					break;
				}
			}
		}
		return txt;
	}

	/**
	 * 重置动画效果
	 */
	void resetSoundBackground(AnimationDrawable animation, View layout)
	{
		if (animation != null)
		{
			animation.stop();
		}
		if (soundDirection == 0)
		{

			((RelativeLayout) layout).getChildAt(0).setBackgroundResource(R.drawable.sound3l);
		}
		else if (soundDirection == 1)
		{

			((RelativeLayout) layout).getChildAt(1).setBackgroundResource(R.drawable.sound1r);
		}
	}

	/**
	 * Checks that path, after canonical resolution of '..' segments and symlinks, lies below dir.
	 * A separator is appended to the base, so with dir '/data/img' the path '/data/img/a.jpg'
	 * passes but '/data/img2/a.jpg' does not. An IOException while resolving counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path)
	{
		try
		{
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Cancels this view's previous placeholder request, then loads the sent- or received-picture
	 * background into it through a new HeadImageTarget. The same resource serves as the image,
	 * placeholder and error image. receivingPic is consumed here and cleared after each call, so
	 * callers must set it again before each received image.
	 */
	private void loadPlaceholderImage(MaskedMultiImageView target)
	{
		if (sendImageTargets.containsKey(target))
		{
			picasso.cancelRequest(sendImageTargets.get(target));
		}
		Target sendImageTarget = new HeadImageTarget(this, target);
		sendImageTargets.put(target, sendImageTarget);
		int resId = R.drawable.img_chat_sendpic_bg;
		if (receivingPic)
			resId = R.drawable.img_chat_getpic_bg;
		Picasso.with(context).load(resId).error(resId).placeholder(resId).into(sendImageTarget);
		receivingPic = false;
	}

	/**
	 * Uses the same cancel-and-replace scheme as loadPlaceholderImage but with its own map, so the
	 * placeholder request and the real image request on one view do not cancel each other;
	 * default_img shows while loading and on failure.
	 */
	private void loadImage(MaskedMultiImageView target, String url)
	{
		if (receiveImageTargets.containsKey(target))
		{
			picasso.cancelRequest(receiveImageTargets.get(target));
		}
		Target receiveImageTarget = new MessageImageTarget(this, target);
		receiveImageTargets.put(target, receiveImageTarget);
		Picasso.with(context).load(url).error(R.drawable.default_img).placeholder(R.drawable.default_img)
				.into(receiveImageTarget);
	}

	/**
	 * While playback is active, stops and frees the player, restores the icon in soundLayout and
	 * clears the playing flag of the message at playingPosition so a rebind shows the static icon.
	 * A player that exists but is not playing is only released. mediaPlayer is null afterwards in
	 * both cases, so repeat calls do nothing.
	 */
	public void stopPlaying()
	{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			resetSoundBackground(soundAnimation, soundLayout);
			messages.get(playingPosition).setSoundPlaying(false);
		}
		else if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 展示操作对话框
	 */
	public void showActionDialog(int position)
	{
		// The window content is set only after show(), because an AlertDialog builds its own
		// content when first shown and would otherwise replace the custom layout.
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		View view = View.inflate(context, R.layout.pop_chat_group, null);

		LinearLayout ll_copy = (LinearLayout) view.findViewById(R.id.ll_copy);

		LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);

		Window window = dialog.getWindow();
		window.setContentView(view);
		window.setWindowAnimations(R.style.DialogAnimStyle);
		String msg = messages.get(position).getMsg();
		// Menu items are hidden by row kind. Received text keeps copy and reply, while received
		// image or sound loses copy. Sent text, image or sound always loses reply, and sent image
		// or sound also loses copy. Time rows keep every item.
		switch (getItemViewType(position))
		{
		case 0:
			if (msg.contains("<messageType>groupMessage</messageType>"))
			{
				;
			}
			else if (msg.contains("<messageType>groupImage</messageType>"))
			{
				ll_copy.setVisibility(View.GONE);
			}
			else if (msg.contains("<messageType>groupSound</messageType>"))
			{
				ll_copy.setVisibility(View.GONE);

			}
			break;
		case 1:
			if (msg.contains("<messageType>groupMessage</messageType>"))
			{
				ll_reply.setVisibility(View.GONE);
			}
			else if (msg.contains("<messageType>groupImage</messageType>"))
			{
				ll_reply.setVisibility(View.GONE);
				ll_copy.setVisibility(View.GONE);
			}
			else if (msg.contains("<messageType>groupSound</messageType>"))
			{
				ll_reply.setVisibility(View.GONE);
				ll_copy.setVisibility(View.GONE);

			}
			break;

		}
		view.findViewById(R.id.ll_copy).setOnClickListener(new CopyTextListener(this, msg));
		view.findViewById(R.id.ll_reply).setOnClickListener(new IndexClickListener(this, position));
		view.findViewById(R.id.ll_more).setOnClickListener(new SelectClickListener(this, position));
		view.findViewById(R.id.ll_cancel).setOnClickListener(new PopupDismissListener(this));
		view.setOnTouchListener(new TouchDismissListener(this));
	}

	public void setAdapterListener(ItemCallback callback)
	{
		actionListener = callback;
	}

	public void setListener(MessageActionCallback callback)
	{
		listener = callback;
	}

	/**
	 * Drops the references to the context, sound views and dialog; the sound branch of getView and
	 * imageGetter read context, so no row should be bound after this call.
	 */
	public void release()
	{
		context = null;
		soundAnimation = null;
		soundLayout = null;
		alertDialog = null;
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	/**
	 * Type 3 maps to 3 and type 1 to 1; any other stored type, such as 0 or 2, is shown as a
	 * received row (0).
	 */
	@Override
	public int getItemViewType(int position)
	{
		return messages.get(position).getType() == 3 ? 3 : messages.get(position).getType() == 1 ? 1 : 0;
	}

	/**
	 * Returns 4 rather than 3 because a list view needs every view type below this count, and the
	 * largest type used is 3.
	 */
	@Override
	public int getViewTypeCount()
	{
		return 4;
	}

	/**
	 * ListView hands back a convertView only for the same view type, so each case can cast the tag
	 * to its own holder class. Each case inflates or reuses, fills the holder, hides the content
	 * views and then shows the part for the messageType found in msg.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		String msg = "";
		ChatViewHolder holder;// 存放Control
		GroupChatViewHolder holderOut;
		SimpleTextViewHolder holderTextTime;
		final IMMessage content = messages.get(position);// 获得该位置记录的聊天记录
		switch (getItemViewType(position))
		{
		case 0:// 如果为收到的消息

			msg = content.getMsg();
			// Tag values are cut out of the message string with substringBetween; sendDateTime is
			// only used by the text branch below.
			String sendUserHeadIcon = MessageTextUtil.substringBetween(msg, "<sendUserHeadIcon>",
					"</sendUserHeadIcon>");
			String sendDateTime = MessageTextUtil.substringBetween(msg, "<messageSendDateTime>",
					"</messageSendDateTime>");
			// A new row inflates imchat_in and stores its looked-up views in a holder set as the
			// view's tag, so recycled rows skip findViewById.
			if (convertView == null)
			{
				holder = new ChatViewHolder(this);
				convertView = inflater.inflate(R.layout.imchat_in, parent, false);
				holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_in);
				holder.selectBox = (ImageView) convertView.findViewById(R.id.iv_del_in);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_in);
				holder.soundLengthText = (TextView) convertView.findViewById(R.id.tv_soundlong_in);
				holder.messageText = (TextView) convertView.findViewById(R.id.imchat_row_msg_in);
				holder.textTimeText = (TextView) convertView.findViewById(R.id.tv_getTextTime);
				holder.soundTimeText = (TextView) convertView.findViewById(R.id.tv_getSoundTime);
				holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head_in);
				holder.messageImage = (MaskedMultiImageView) convertView.findViewById(R.id.imchat_row_img_in);
				holder.soundIcon = (ImageView) convertView.findViewById(R.id.imchat_row_sound_in);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.soundLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content_sound_in);
				holder.soundLengthView = convertView.findViewById(R.id.v_sound_length_in);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ChatViewHolder) convertView.getTag();
			}

			imageLoader.displayImage(sendUserHeadIcon, holder.headImage, displayOptions, null);

			// A recycled row may still show the previous message's content, so these views start
			// hidden and each branch shows only its own.
			holder.messageText.setVisibility(View.GONE);
			holder.messageImage.setVisibility(View.GONE);
			holder.soundLengthText.setVisibility(View.GONE);
			holder.soundLayout.setVisibility(View.GONE);
			String sendUserGuid = MessageTextUtil.substringBetween(msg, "<sendUserGuid>", "</sendUserGuid>");
			// Looks up the sender's friend record on every bind and hands whatever comes back to
			// the head-icon click listener.
			final FriendInfo friendInfo = friendDao.findFriendByGuid(AppConfig.userGuid, sendUserGuid, "1");
			holder.headImage.setOnClickListener(new UserInfoClickListener(this, friendInfo));
			if (AppConfig.isDeleteMode)
			{
				holder.selectBox.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.selectBox.setVisibility(View.GONE);
			}
			// getIsSel holds a string: only "true", in any letter case, ticks the box, while null
			// or any other text leaves it blank.
			if (Boolean.parseBoolean(content.getIsSel()))
			{
				holder.selectBox.setBackgroundResource(R.drawable.box_tick);
			}
			else
			{
				holder.selectBox.setBackgroundResource(R.drawable.send_sms_blank);
			}
			if (AppConfig.showMemberName)
			{
				holder.nameText.setVisibility(View.VISIBLE);
				String sendRealUserName = MessageTextUtil.substringBetween(msg, "<sendRealUserName>",
						"</sendRealUserName>");
				holder.nameText.setText(sendRealUserName);
			}
			else
			{
				holder.nameText.setVisibility(View.GONE);
			}
			if (msg.contains("<messageType>groupMessage</messageType>"))
			{
				holder.contentLayout.setBackgroundResource(R.drawable.img_chat_gettext_backg);
				String text = MessageTextUtil.substringBetween(msg, "<messageContent>", "</messageContent>");
				if (!TextUtils.isEmpty(text))
				{
					// Expression codes become <img> tags first, then newlines become <br>, because
					// Html.fromHtml treats a raw newline as plain whitespace.
					text = convertExpressions(text);
					holder.soundLengthText.setVisibility(View.GONE);
					holder.messageText.setBackgroundDrawable(null);
					// 对换行进行处理
					if (text.contains("\n"))
					{
						text = text.replace("\n", "<br>");
					}
					holder.messageText.setText(Html.fromHtml(text, imageGetter, null));
					holder.messageText.setVisibility(View.VISIBLE);
					holder.contentLayout.setVisibility(View.VISIBLE);
					// Shows characters 5 through 15 of the send time as the row's time.
					holder.textTimeText.setText(sendDateTime.substring(5, 16));
					holder.textTimeText.setVisibility(View.VISIBLE);
					holder.soundTimeText.setVisibility(View.GONE);
				}

			}
			else if (msg.contains("<messageType>groupImage</messageType>"))// 图片

			{
				String messageFileName = MessageTextUtil.substringBetween(msg, "<messageFileName>",
						"</messageFileName>");
				String imagePath = messageFileName;
				String fileName = imagePath;
				// The file is looked for in imageDir first and in imageCacheDir when it is missing
				// there; imageBase follows that choice so the containment check uses the matching
				// directory.
				imagePath = AppPaths.imageDir + imagePath;// 图片地址
				String imageBase = AppPaths.imageDir;
				File file = new File(imagePath);
				if (!file.exists())// 判断路径的照片是否存在
				{
					imagePath = AppPaths.imageCacheDir + fileName;
					imageBase = AppPaths.imageCacheDir;
				}
				// setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < 16)
				{
					holder.contentLayout.setBackgroundDrawable(null);
				}
				else
				{
					holder.contentLayout.setBackground(null);
				}

				// Must be set right before loadPlaceholderImage, which reads and clears it, to get
				// the received-picture background.
				receivingPic = true;
				loadPlaceholderImage(holder.messageImage);
				// The file name comes from the message, so the image only loads when the resolved
				// path stays inside the chosen directory; a name such as '../x.jpg' leaves just
				// the placeholder.
				if (isInsideDir(imageBase, imagePath))
				{
					loadImage(holder.messageImage, "file://" + imagePath);
				}
				holder.messageImage.setVisibility(View.VISIBLE);
				holder.contentLayout.setVisibility(View.VISIBLE);
				// msgsendTime starts with the 21-character opening tag, so substring(26, 37) is
				// characters 5 through 15 of the tag's value, the same span the text branch shows.
				String msgsendTime = msg.substring(msg.indexOf("<messageSendDateTime>"),
						msg.indexOf("</messageSendDateTime>"));
				String date = msgsendTime.substring(26, 37);// 显示日期
				holder.textTimeText.setText(date);
				holder.textTimeText.setVisibility(View.VISIBLE);
				holder.soundTimeText.setVisibility(View.GONE);

			}
			else if (msg.contains("<messageType>groupSound</messageType>"))// 语音消息
			{
				holder.contentLayout.setVisibility(View.GONE);
				String seconds = MessageTextUtil.substringBetween(msg, "<messageFileSoundSeconds>",
						"</messageFileSoundSeconds>");
				holder.soundLengthText.setText(seconds + "\"");
				holder.soundLengthText.setVisibility(View.VISIBLE);
				holder.soundLayout.setVisibility(View.VISIBLE);
				if (seconds != null)
				{
					// The bubble width grows 10 pixels per second, capped at 150, and then
					// sound_padding_Left is added: 8 seconds gives 80, while 20 seconds gives 200,
					// which is cut to 150.
					int speed = Integer.parseInt(seconds) * 10;
					if (speed >= 150)
					{
						speed = 150;
					}
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.soundLengthView
							.getLayoutParams();
					params.width = speed + context.getResources().getDimensionPixelSize(R.dimen.sound_padding_Left);
					holder.soundLengthView.setLayoutParams(params);
				}
				String msgsendTime = msg.substring(msg.indexOf("<messageSendDateTime>"),
						msg.indexOf("</messageSendDateTime>"));
				String date = msgsendTime.substring(26, 37);// 显示日期
				holder.soundTimeText.setText(date);
				holder.soundTimeText.setVisibility(View.VISIBLE);
				holder.textTimeText.setVisibility(View.GONE);
			}
			// When a row for the playing message is rebound, it shows the animated icon. If the
			// shared animation is running, it is restarted on this row's drawable and soundLayout
			// is pointed at this row, so stopPlaying and resetSoundBackground act on the visible
			// view. soundAnimation must be set whenever a message is flagged as playing.
			if (!content.isSoundPlaying())
			{
				holder.soundIcon.setBackgroundResource(R.drawable.sound3l);
			}
			else
			{
				holder.soundIcon.setBackgroundResource(R.anim.voice_play_l);
				if (soundAnimation.isRunning())
				{
					soundAnimation.stop();
					soundAnimation = (AnimationDrawable) holder.soundIcon.getBackground();
					soundAnimation.start();
					soundLayout = holder.soundLayout;
				}
			}
			// In delete mode the whole row takes clicks through ItemCheckClickListener and the
			// bubble parts stop taking clicks. Otherwise the row stops taking clicks and each part
			// gets its listeners again, since a recycled view may come from the other mode.
			if (AppConfig.isDeleteMode)
			{
				holder.messageText.setLongClickable(false);
				holder.messageImage.setLongClickable(false);
				holder.messageImage.setClickable(false);
				holder.soundLayout.setLongClickable(false);
				holder.soundLayout.setClickable(false);
				holder.rootLayout.setClickable(true);
				holder.rootLayout.setOnClickListener(new ItemCheckClickListener(this, position));
			}
			else
			{
				holder.rootLayout.setClickable(false);
				holder.messageText.setLongClickable(true);
				holder.messageImage.setLongClickable(true);
				holder.messageImage.setClickable(true);
				holder.soundLayout.setLongClickable(true);
				holder.soundLayout.setClickable(true);
				holder.messageText.setOnLongClickListener(new ItemLongClickListener(this, position));
				holder.messageImage.setOnLongClickListener(new ItemLongClickListener(this, position));
				holder.soundLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
				holder.messageImage.setOnClickListener(new ImageClickListener(this, msg, 0));
				// The third argument equals this row's view type, 0 for received; the sent case
				// passes 1.
				holder.soundLayout.setOnClickListener(new VoicePlayListener(this, msg, 0, position / 2));
			}
			break;
		case 1:
			msg = content.getMsg();
			if (convertView == null)
			{
				holderOut = new GroupChatViewHolder(this);
				// Sent rows use imchat_out_status, which adds the status text, the sending spinner
				// and the image upload progress bar.
				convertView = inflater.inflate(R.layout.imchat_out_status, parent, false);
				holderOut.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_out);
				holderOut.selectBox = (ImageView) convertView.findViewById(R.id.iv_del_out);
				holderOut.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_msg_sending);
				holderOut.soundLengthText = (TextView) convertView.findViewById(R.id.tv_soundlong);
				holderOut.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holderOut.messageText = (TextView) convertView.findViewById(R.id.imchat_row_msg);
				holderOut.imageLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content_img);
				holderOut.messageImage = (MaskedMultiImageView) convertView.findViewById(R.id.imchat_row_img);
				holderOut.soundLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content_sound);
				holderOut.soundLengthView = convertView.findViewById(R.id.v_sound_length);
				holderOut.textTimeText = (TextView) convertView.findViewById(R.id.tv_sendTextTime);
				holderOut.picTimeText = (TextView) convertView.findViewById(R.id.tv_sendPicTime);
				holderOut.soundTimeText = (TextView) convertView.findViewById(R.id.tv_sendSoundTime);
				holderOut.soundIcon = (ImageView) convertView.findViewById(R.id.imchat_row_sound);
				holderOut.statusText = (TextView) convertView.findViewById(R.id.tv_msg_status);
				holderOut.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
				holderOut.imageProgressBar = (SendImageProgressBar) convertView.findViewById(R.id.spb_chat_send_img);
				convertView.setTag(holderOut);
			}
			else
			{
				holderOut = (GroupChatViewHolder) convertView.getTag();
			}
			// Sent rows always show the current user's head icon, not an icon taken from the
			// message.
			imageLoader.displayImage(userHeadUrl, holderOut.headImage, displayOptions, null);
			holderOut.contentLayout.setVisibility(View.GONE);
			holderOut.imageLayout.setVisibility(View.GONE);
			holderOut.imageProgressBar.setVisibility(View.GONE);
			holderOut.soundLengthText.setVisibility(View.GONE);
			holderOut.soundLayout.setVisibility(View.GONE);
			if (AppConfig.isDeleteMode)
			{
				holderOut.selectBox.setVisibility(View.VISIBLE);
			}
			else
			{
				holderOut.selectBox.setVisibility(View.GONE);
			}

			if (Boolean.parseBoolean(content.getIsSel()))
			{
				holderOut.selectBox.setBackgroundResource(R.drawable.box_tick);
			}
			else
			{
				holderOut.selectBox.setBackgroundResource(R.drawable.send_sms_blank);
			}

			// The status click listener is cleared for sent and read messages so a recycled row
			// does not keep the resend listener set for a failed one.
			final int statues = content.getStatues();
			if (statues == 12)// 已发送
			{
				holderOut.sendingProgress.setVisibility(View.GONE);
				holderOut.statusText.setBackgroundResource(R.drawable.bg_message_status_sended);
				holderOut.statusText.setText(R.string.msg_status_sended);
				holderOut.statusText.setVisibility(View.VISIBLE);
				holderOut.statusText.setOnClickListener(null);
			}
			else if (statues == 10)// 已读
			{
				holderOut.sendingProgress.setVisibility(View.GONE);
				holderOut.statusText.setBackgroundResource(R.drawable.bg_message_status_readed);
				holderOut.statusText.setText(R.string.msg_status_readed);
				holderOut.statusText.setVisibility(View.VISIBLE);
				holderOut.statusText.setOnClickListener(null);
			}
			else if (statues == 11)// 发送失败
			{
				holderOut.sendingProgress.setVisibility(View.GONE);
				holderOut.statusText.setBackgroundResource(R.drawable.bg_message_status_failed);
				holderOut.statusText.setText(R.string.msg_status_failed);
				holderOut.statusText.setVisibility(View.VISIBLE);
				holderOut.statusText.setOnClickListener(new ResendPopupListener(this, msg, content));
			}
			else if (statues == 13)
			{// 发送中
				holderOut.statusText.setVisibility(View.GONE);
				// An image still uploading shows its percentage in the image progress bar instead
				// of the spinner; at 100, or for other message types, the spinner shows.
				if (msg.contains("<messageType>groupImage</messageType>") && content.progress != 100)
				{
					holderOut.imageProgressBar.setVisibility(View.VISIBLE);
					holderOut.imageProgressBar.setProgress(content.progress);
					holderOut.sendingProgress.setVisibility(View.GONE);
				}
				else
					holderOut.sendingProgress.setVisibility(View.VISIBLE);
			}
			else
			{// 其他状态不显示
				holderOut.statusText.setVisibility(View.GONE);

				holderOut.sendingProgress.setVisibility(View.GONE);
			}
			if (msg.contains("<messageType>groupMessage</messageType>"))
			{
				// The text is cut directly between the content tags; empty content sets an empty
				// text, clearing what a recycled row showed.
				String text = msg.substring(msg.indexOf("<messageContent>") + "<messageContent>".length(),
						msg.indexOf("</messageContent>"));
				if (!TextUtils.isEmpty(text))
				{
					text = convertExpressions(text);
					// 对换行进行处理
					if (text.contains("\n"))
					{
						text = text.replace("\n", "<br>");
					}
					Spanned span = Html.fromHtml(text, imageGetter, null);
					holderOut.messageText.setText(span);
				}
				else
					holderOut.messageText.setText("");

				holderOut.contentLayout.setVisibility(View.VISIBLE);
				String msgsendTime = msg.substring(msg.indexOf("<messageSendDateTime>"),
						msg.indexOf("</messageSendDateTime>"));
				String date = msgsendTime.substring(26, 37);// 显示日期
				holderOut.textTimeText.setText(date);
				holderOut.textTimeText.setVisibility(View.VISIBLE);
				holderOut.picTimeText.setVisibility(View.GONE);
				holderOut.soundTimeText.setVisibility(View.GONE);

			}
			else if (msg.contains("<messageType>groupImage</messageType>"))// 图片
			{
				String messageFileName = MessageTextUtil.substringBetween(msg, "<messageFileName>",
						"</messageFileName>");
				String imagePath = messageFileName;
				String fileName = imagePath;
				imagePath = AppPaths.imageDir + imagePath;// 图片地址
				String imageBase = AppPaths.imageDir;
				File file = new File(imagePath);
				if (!file.exists())// 判断路径的照片是否存在
				{
					imagePath = AppPaths.imageCacheDir + fileName;
					imageBase = AppPaths.imageCacheDir;
				}
				holderOut.messageImage.setTag(imagePath);
				// receivingPic is not set here, so the sent-picture background is used.
				loadPlaceholderImage(holderOut.messageImage);
				if (isInsideDir(imageBase, imagePath))
				{
					loadImage(holderOut.messageImage, "file://" + imagePath);
				}

				String msgsendTime = msg.substring(msg.indexOf("<messageSendDateTime>"),
						msg.indexOf("</messageSendDateTime>"));
				String date = msgsendTime.substring(26, 37);// 显示日期
				holderOut.picTimeText.setText(date);
				holderOut.textTimeText.setVisibility(View.GONE);
				holderOut.picTimeText.setVisibility(View.VISIBLE);
				holderOut.soundTimeText.setVisibility(View.GONE);
				holderOut.imageLayout.setVisibility(View.VISIBLE);
			}
			else if (msg.contains("<messageType>groupSound</messageType>"))// 语音消息
			{
				String seconds = MessageTextUtil.substringBetween(msg, "<messageFileSoundSeconds>",
						"</messageFileSoundSeconds>");
				holderOut.soundLengthText.setText(seconds + "\"");
				holderOut.soundLengthText.setVisibility(View.VISIBLE);
				holderOut.contentLayout.setVisibility(View.GONE);
				holderOut.soundLayout.setVisibility(View.VISIBLE);
				if (seconds != null)
				{
					int speed = Integer.parseInt(seconds) * 10;
					if (speed >= 150)
					{
						speed = 150;
					}
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderOut.soundLengthView
							.getLayoutParams();
					params.width = speed + context.getResources().getDimensionPixelSize(R.dimen.sound_padding_Left);
					holderOut.soundLengthView.setLayoutParams(params);
				}

				String msgsendTime = msg.substring(msg.indexOf("<messageSendDateTime>"),
						msg.indexOf("</messageSendDateTime>"));
				String date = msgsendTime.substring(26, 37);// 显示日期
				holderOut.soundTimeText.setText(date);// 日期
				holderOut.textTimeText.setVisibility(View.GONE);
				holderOut.picTimeText.setVisibility(View.GONE);
				holderOut.soundTimeText.setVisibility(View.VISIBLE);
			}
			if (!content.isSoundPlaying())
			{
				holderOut.soundIcon.setBackgroundResource(R.drawable.sound1r);
			}
			else
			{
				// Mirrors the received case with the right-facing animation.
				holderOut.soundIcon.setBackgroundResource(R.anim.voice_play_r);
				if (soundAnimation.isRunning())
				{
					soundAnimation.stop();
					soundAnimation = (AnimationDrawable) holderOut.soundIcon.getBackground();
					soundAnimation.start();
					soundLayout = holderOut.soundLayout;
				}
			}
			if (AppConfig.isDeleteMode)
			{
				holderOut.messageText.setClickable(false);
				holderOut.messageText.setLongClickable(false);
				holderOut.messageImage.setClickable(false);
				holderOut.messageImage.setLongClickable(false);
				holderOut.soundLayout.setClickable(false);
				holderOut.soundLayout.setLongClickable(false);
				holderOut.rootLayout.setClickable(true);
				holderOut.rootLayout.setOnClickListener(new ItemCheckClickListener(this, position));
			}
			else
			{
				holderOut.rootLayout.setClickable(false);
				holderOut.messageText.setClickable(true);
				holderOut.messageText.setLongClickable(true);
				holderOut.messageImage.setClickable(true);
				holderOut.messageImage.setLongClickable(true);
				holderOut.soundLayout.setClickable(true);
				holderOut.soundLayout.setLongClickable(true);
				holderOut.messageText.setOnLongClickListener(new ItemLongClickListener(this, position));
				holderOut.messageImage.setOnLongClickListener(new ItemLongClickListener(this, position));
				holderOut.soundLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
				holderOut.messageImage.setOnClickListener(new ImageClickListener(this, msg, 1));
				holderOut.soundLayout.setOnClickListener(new VoicePlayListener(this, msg, 1, position / 2));
			}
			break;
		case 3:
			if (convertView == null)
			{
				holderTextTime = new SimpleTextViewHolder(this);
				// Inflated without a parent, unlike the other two row types.
				convertView = inflater.inflate(R.layout.imgroupchar_activity_item_time, null);
				holderTextTime.timeText = (TextView) convertView.findViewById(R.id.tv_head_time);
				holderTextTime.contentText = (TextView) convertView.findViewById(R.id.tv_imchat_time);
				convertView.setTag(holderTextTime);
			}
			else
			{
				holderTextTime = (SimpleTextViewHolder) convertView.getTag();
			}

			msg = messages.get(position).getMsg();
			String dateTime = "";
			// Time rows prefer a sendDateTime tag and fall back to messageSendDateTime, showing
			// the tag text as stored, with no trimming.
			if (msg.contains("<sendDateTime>"))
				dateTime = MessageTextUtil.substringBetween(msg, "<sendDateTime>", "</sendDateTime>");
			else
				dateTime = MessageTextUtil.substringBetween(msg, "<messageSendDateTime>", "</messageSendDateTime>");
			String messageContent = MessageTextUtil.substringBetween(msg, "<messageContent>", "</messageContent>");

			holderTextTime.timeText.setText(dateTime);
			holderTextTime.contentText.setText(messageContent);
			break;
		default:
			break;

		}
		return convertView;
	}

}
