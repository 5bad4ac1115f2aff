/*
 * Binds chat messages to ListView rows, giving each message two rows: a timestamp row, then a
 * bubble. Messages of type 1 go on the right with the user's own avatar, and all others go on the
 * left. Each bubble's layout is chosen from the message's tagged text, which names a text, image
 * or sound type. Text passes through expression replacement and Html.fromHtml with the shared
 * image getter. Images load through Picasso into per-view targets, and avatars load through
 * Universal Image Loader. The adapter also holds the playback state that stopPlaying resets, and
 * the popup window that the resend listeners open and dismiss.
 */
package com.quarolin.magicsales.adpter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.ExpressionList;
import com.quarolin.magicsales.util.HttpDownloader;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.expression.Expression;
import com.quarolin.magicsales.view.MaskedMultiImageView;
import com.quarolin.magicsales.view.SendImageProgressBar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class ChatAdapter extends ListBaseAdapter<IMMessage> {
	
	
/**
 * Each image view's current Picasso target. A recycled row can then cancel its earlier request
 * before a new one starts, and the target stays referenced while its load runs. The first map
 * serves the background frame and the second serves the masked picture.
 */
private final Map<ImageView, Target> sendImageTargets = new HashMap<ImageView, Target>();
private final Map<ImageView, Target> receiveImageTargets = new HashMap<ImageView, Target>();
/**
 * Set to true just before loadPlaceholder for a received image, so that call picks the received
 * frame. loadPlaceholder resets it to false, so any call made without that step gets the sent
 * frame.
 */
private boolean isReceivedImage = false;


/**
 * Index into messages, not a list row, of the message whose sound is playing. stopPlaying uses it
 * to clear that message's playing flag, so it must hold a valid index whenever the player is
 * playing.
 */
int playingPosition = -1;

	protected LayoutInflater inflater;
	protected List<IMMessage> messages;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	ClipboardManager clipboard;						//复制粘贴
	PopupWindow  popupWindow ;						//弹出的泡泡
	MediaPlayer mediaPlayer ;						//播放声音
	
	
	MessageActionCallback listener;
	private Picasso picasso;
	
	/**
	 * Shared by every Html.fromHtml call here. It turns the img tags written by replaceExpressions
	 * back into drawables, and it reads context, so it works only before release.
	 */
	final Html.ImageGetter imageGetter = new ResourceImageGetter(this);
	String otherHeadUrl ;
	String myHeadUrl ;
	Context context;
	/**
	 * Animation of the bubble now playing. getView swaps it for the freshly bound view's own
	 * animation when the playing row is redrawn.
	 */
	AnimationDrawable soundAnimation;
	RelativeLayout playingSoundLayout;	//正在播放音频的View，就是气泡，用于取消背景
	
	int playingSide ;	//正在播放的是左侧还是右侧
	
	/**
	 * Avatar options: default_head shows while loading, for an empty address and on failure.
	 * RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, and results are cached in
	 * memory and on disc.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head). 				// 占位图片
	showImageForEmptyUri(R.drawable.default_head). 		// 空地址时的图片
	showImageOnFail(R.drawable.default_head).
	cacheInMemory(true).
	imageScaleType(ImageScaleType.IN_SAMPLE_INT).
	bitmapConfig(Bitmap.Config.RGB_565).
	cacheOnDisc(true).
	build();
	
	
	private AlertDialog dialog;
/**
 * Stores the caller's list by reference, so later additions to it change getCount directly.
 * Picasso is bound to the same context.
 */
public ChatAdapter(Context context, List<IMMessage> messages,String otherHeadUrl,String myHeadUrl,AlertDialog dialog,boolean isAround){
	
	picasso = Picasso.with(context);
	this.otherHeadUrl = otherHeadUrl;
	this.myHeadUrl = myHeadUrl;
	this.context = context;
	this.dialog = dialog;
	this.messages = messages;
	inflater = LayoutInflater.from(context);
}
//把表情代码替换成图片标签
private String replaceExpressions(String str){
// Skips the scan unless the text holds both '[' and ']', and the loop stops early once either
// bracket is gone. Each expression code becomes <img src='ID'/>, with its drawable id as the
// source, which ResourceImageGetter parses back into an int.
if(str.contains("[")&&str.contains("]")){
	
List<Expression> list = ExpressionList.getExpressions();
int length = list.size();
for(int i=0;i<length && str.contains("[")&& str.contains("]");i++){
	str = str.replace (list.get(i).getCode(), "<img src='"+list.get(i).getDrableId()+"'/>");
	}
}
return str;
}

//恢复语音气泡的默认背景
void resetSoundBackground(AnimationDrawable animationDrawable,View soundLayout){
	// Stops the animation first, then restores the still icon. The left bubble's icon is child 0
	// and the right bubble's is child 1, matching playingSide 0 or 1; any other side value leaves
	// the icon as it is. soundLayout must be a RelativeLayout.
	if(animationDrawable!=null)
	{
		animationDrawable.stop();
	}
	if(playingSide==0){
		((RelativeLayout)soundLayout).getChildAt(0).setBackgroundResource(R.drawable.sound3l);
	}else if(playingSide==1){
		((RelativeLayout)soundLayout).getChildAt(1).setBackgroundResource(R.drawable.sound1r);
	}
}


//给图片控件设置发送或接收的底图
private void loadPlaceholder(MaskedMultiImageView imageView) {
	// Cancels any background load still pending for this recycled view, so a late result for an
	// earlier row can't overwrite the new frame.
	Target oldSendTarget = sendImageTargets.get(imageView);
	if (oldSendTarget != null) {
		picasso.cancelRequest(oldSendTarget);
	}
	Target sendImageTarget = new BackgroundImageTarget(this, imageView);
	sendImageTargets.put(imageView, sendImageTarget);
	// The same resource serves as load, placeholder and error image, so the frame shows whatever
	// the outcome.
	int placeholder = R.drawable.img_chat_sendpic_bg;
	if (isReceivedImage) {
		placeholder = R.drawable.img_chat_getpic_bg;
	}

	Picasso.with(context)
		.load(placeholder)
		.error(placeholder)
		.placeholder(placeholder)
		.into(sendImageTarget);

	isReceivedImage = false;
}
private void loadImage(MaskedMultiImageView imageView,String imagePath) {
	// Same cancel-and-replace step as loadPlaceholder, but for the masked picture drawn over the
	// frame. default_img shows while the file loads and if the load fails.
	Target oldReceiveTarget = receiveImageTargets.get(imageView);
	if (oldReceiveTarget != null) {
		picasso.cancelRequest(oldReceiveTarget);
	}
	Target receiveImageTarget = new MessageImageTarget(this, imageView);
	receiveImageTargets.put(imageView, receiveImageTarget);
	Picasso.with(context)
		.load(imagePath)
		.error(R.drawable.default_img)
		.placeholder(R.drawable.default_img)
		.into(receiveImageTarget);
}
//停止正在播放的语音
public void stopPlaying(){
	// Only a playing player has a bubble and a flagged message to reset; an idle player is just
	// released. Both paths leave mediaPlayer null, so a second call does nothing.
	if (mediaPlayer != null && mediaPlayer.isPlaying()) {
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		//切换View回到默认状态
		resetSoundBackground(soundAnimation, playingSoundLayout);
		//改变状态标记，用于item界面刷新
		messages.get(playingPosition).setSoundPlaying(false);
	} else if (mediaPlayer != null) {
		mediaPlayer.release();
		mediaPlayer = null;
	}
}
public void setListener (MessageActionCallback listener){
	this.listener = listener;
}

//释放持有的引用
public void release(){
	// After this, any path that reads context would fail, including binding rows, image clicks,
	// expression drawables and sound bubble widths. Call it only when the list is no longer shown.
	context=null;
	soundAnimation=null;
	playingSoundLayout =null;
	dialog=null;
}

@Override
public int getCount() {
	// Two rows per message: message i sits at rows 2i (timestamp) and 2i+1 (bubble). For example,
	// 3 messages give 6 rows.
	return (messages.size())*2;
}

//分左侧、右侧
@Override
public int getItemViewType(int position) {
	// Row 4 is the timestamp of message 2 (type 3). Row 5 is its bubble, type 1 when that
	// message's type is 1 and 0 otherwise.
	if(position%2==0){
		return 3;
	}else if(messages.get(position/2).getType()==1){
		return 1;
	}
	return 0;
}
@Override
public int getViewTypeCount() {
	// Must exceed the largest type returned, which is 3, so it is 4 even though type 2 is never
	// returned.
	return 4;
}
@SuppressLint("NewApi") @Override
public View getView(final int pos, View convertView, ViewGroup parent) {
		// Maps the list row back to its message. Both rows of a message give the same index; for
		// example, rows 6 and 7 give 3.
		final int position= pos/2; 
		switch (getItemViewType(pos)) {

	//左侧视图
		case 0:
			IMMessage messageLeft = messages.get(position);
			final String messageTextLeft= messageLeft.getMsg();
			final MessageViewHolder holder; 
			// Views are looked up once per inflated row and kept in the holder, and a recycled row
			// reaches them again through the tag.
			if(convertView==null){	 
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.imchat_in, parent, false);	 
					 holder.timeText =(TextView) convertView.findViewById(R.id.tv_soundlong_in);//语音长度
				 	 holder.statusText = (TextView) convertView.findViewById(R.id.imchat_row_msg_in);//文本
					 holder.nameText =(TextView) convertView.findViewById(R.id.tv_getTextTime);//发送时间
					 holder.contentText =(TextView) convertView.findViewById(R.id.tv_getSoundTime);//发送时间
					 holder.avatarImage =(ImageView) convertView.findViewById(R.id.iv_head_in);//头像
					 holder.imageContent = (MaskedMultiImageView) convertView.findViewById(R.id.imchat_row_img_in);//图片
					 holder.failIcon = (ImageView) convertView.findViewById(R.id.imchat_row_sound_in);//语音动画
					 holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.ll_content);//文字
					 holder.bubbleLayout =(RelativeLayout)convertView.findViewById(R.id.rl_content_sound_in);//语音
					 holder.bubbleView = convertView.findViewById(R.id.v_sound_length_in);//语音长度
					 convertView.setTag(holder);
			}else{
				holder = (MessageViewHolder) convertView.getTag();				
			}



			// A message that carries its own image id shows that avatar; otherwise the chat
			// partner's avatar is used.
			if(messageLeft.getImgID()==null)
			{
				imageLoader.displayImage(otherHeadUrl, holder.avatarImage, imageOptions, null);
			}
			else
			{
				imageLoader.displayImage(messageLeft.getImgID(), holder.avatarImage, imageOptions, null);
			}
			
			// A recycled row may still show a previous message's content. All four content views
			// are therefore hidden first, and each branch below shows only what its type needs.
			holder.statusText.setVisibility(View.GONE);
			holder.imageContent.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
			holder.bubbleLayout.setVisibility(View.GONE);

				if(messageTextLeft.contains("<messageType>message</messageType>")){
					
					
					holder.contentLayout.setBackgroundResource(R.drawable.img_chat_gettext_backg);
					
			// Takes the text between the two messageContent tags, located with indexOf, so the
			// message text is expected to hold both tags.
			String messageContentLeft= messageTextLeft.substring(messageTextLeft.indexOf("<messageContent>")+"<messageContent>".length(), messageTextLeft.indexOf("</messageContent>"));
			// Encoding before replaceExpressions keeps any markup typed by the user as literal
			// text. The img tags added afterwards still render, and the square brackets survive
			// encoding.
			if (!TextUtils.isEmpty(messageContentLeft)) {
				
			//在android中\n无效，只能替换<br/>才有效	
				messageContentLeft=replaceExpressions(TextUtils.htmlEncode(messageContentLeft));
				holder.timeText.setVisibility(View.GONE);
				holder.statusText.setBackgroundDrawable(null);
				String content = messageContentLeft;
				if (content.contains("\n")) {
					content = content.replace("\n", "<br>");
				}
				holder.statusText.setText(Html.fromHtml(  content, imageGetter, null));
				holder.statusText.setVisibility(View.VISIBLE);
				holder.contentLayout.setVisibility(View.VISIBLE);
				// The slice starts at the opening tag, which is 21 characters long, so 26..37
				// covers value characters 5..15. For a value shaped like yyyy-MM-dd HH:mm:ss, that
				// keeps MM-dd HH:mm. The value needs at least 16 characters or substring throws.
				// Every branch uses the same cut.
				String messageSendDateTime = messageTextLeft.substring(messageTextLeft.indexOf("<messageSendDateTime>"),messageTextLeft.indexOf("</messageSendDateTime>"));
				messageSendDateTime = messageSendDateTime.substring(26,37);
				holder.nameText.setText(messageSendDateTime);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.contentText.setVisibility(View.GONE);
			  }
			}
			
			else if(messageTextLeft.contains("<messageType>image</messageType>")){
				
							//设置图片的路径
						String file=MessageTextUtil.substringBetween(messageTextLeft, "<messageFileName>", "</messageFileName>");
						// Looks in the main image directory first and falls back to the other
						// directory when the file isn't there; the fallback path is not checked.
						String filePath=AppPaths.imageDir+file;
						if (!new File(filePath).exists()) {
							filePath = AppPaths.fallbackImageDir+file;
						}
			            // setBackground exists only from API 16, so older devices use the
			            // deprecated setter.
			            if(Build.VERSION.SDK_INT<16){
			            	holder.contentLayout.setBackgroundDrawable(null);
			            }else{
			            	holder.contentLayout.setBackground(null);
						}
			         
						// Must come before loadPlaceholder, which reads and then clears the flag,
						// for this image to get the received frame.
						isReceivedImage = true;
				        loadPlaceholder(holder.imageContent);
						loadImage(holder.imageContent, "file://"+filePath);
						holder.imageContent.setVisibility(View.VISIBLE);
						holder.contentLayout.setVisibility(View.VISIBLE);
						String messageSendDateTime = messageTextLeft.substring(messageTextLeft.indexOf("<messageSendDateTime>"),messageTextLeft.indexOf("</messageSendDateTime>"));
						messageSendDateTime = messageSendDateTime.substring(26,37);
						holder.nameText.setText(messageSendDateTime);
						holder.nameText.setVisibility(View.VISIBLE);
						holder.contentText.setVisibility(View.GONE);
			}else if(messageTextLeft.contains("<messageType>sound</messageType>")){
				holder.contentLayout.setVisibility(View.GONE);
				// The seconds value is shown with a trailing double quote, so 8 is shown as 8".
				String soundLong = MessageTextUtil.substringBetween(messageTextLeft, "<messageFileSoundSeconds>", "</messageFileSoundSeconds>");
				holder.timeText.setText(soundLong+"\"");
				holder.timeText.setVisibility(View.VISIBLE);
				holder.bubbleLayout.setVisibility(View.VISIBLE);
				if (soundLong != null) {
					// Bubble width grows 10 px per second up to 150, plus the sound_padding_Left
					// dimension. For example, 8 s gives 80 plus padding, and 20 s gives 200, which
					// is capped to 150. A non-numeric value makes parseInt throw.
					int len = 0;
					len = Integer.parseInt(soundLong) *10;
					if(len >= 150){
						len = 150;
					}
					android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.bubbleView.getLayoutParams();
					params.width = len+context.getResources().getDimensionPixelSize(R.dimen.sound_padding_Left);
					holder.bubbleView.setLayoutParams(params);
			
				}
				
				String messageSendDateTime = messageTextLeft.substring(messageTextLeft.indexOf("<messageSendDateTime>"),messageTextLeft.indexOf("</messageSendDateTime>"));
				messageSendDateTime = messageSendDateTime.substring(26,37);
				holder.contentText.setText(messageSendDateTime);
				holder.contentText.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.GONE);
			}
			//语音图标
			if (!messageLeft.isSoundPlaying())
				holder.failIcon.setBackgroundResource(R.drawable.sound3l);
			else {
				// The playing message gets the animation-list as its icon background. If the
				// shared animation is running, it is stopped, replaced by this view's own drawable
				// and started again. playingSoundLayout then points at this bubble, so a redrawn
				// row keeps animating and stopPlaying can reset it. soundAnimation must be
				// non-null whenever a message is flagged as playing.
				holder.failIcon.setBackgroundResource(R.anim.voice_play_l);
				if(soundAnimation.isRunning()){			
				
					soundAnimation.stop();
					//恢复local的动画对象
					soundAnimation=(AnimationDrawable)holder.failIcon.getBackground();
					soundAnimation.start();
					playingSoundLayout = holder.bubbleLayout;
				
				}
			}
			//点击事件
				holder.statusText.setOnClickListener(new CopyPopupClickListener(this,messageTextLeft,holder.statusText));
				// Listeners are rebuilt on every bind, so each carries this row's message text.
				// The 0 marks the left side, and the sound listener also gets the message index.
				holder.imageContent.setOnClickListener(new ImageClickListener(this, messageTextLeft, 0));
				holder.bubbleLayout.setOnClickListener(new VoicePlayClickListener(this,  messageTextLeft, 0,position));
			
			
			break;
			
			//右侧视图	
		case 1:
			IMMessage messageRight = messages.get(position);
			final String messageTextRight= messageRight.getMsg();
			final ImageMessageViewHolder holderRight;
			if(convertView==null){
			holderRight = new ImageMessageViewHolder(this);
			convertView = inflater.inflate(R.layout.imchat_out_status, parent, false);
					 holderRight.progressBar =(ProgressBar) convertView.findViewById(R.id.pb_msg_sending);//发送中的进度条
					 holderRight.timeText =(TextView) convertView.findViewById(R.id.tv_soundlong);//语音长度
					 holderRight.contentLayout = (LinearLayout)convertView.findViewById(R.id.ll_content);//文本
					 holderRight.nameText=(TextView)convertView.findViewById(R.id.imchat_row_msg);//文本
					holderRight.rightLayout =(RelativeLayout)convertView.findViewById(R.id.rl_content_img);//图片和时间
				 	holderRight.imageContent =(MaskedMultiImageView)convertView.findViewById(R.id.imchat_row_img);//图片
					holderRight.leftLayout =(RelativeLayout)convertView.findViewById(R.id.rl_content_sound);//语音
					holderRight.bubbleView= convertView.findViewById(R.id.v_sound_length);//语音长度
					holderRight.statusText = (TextView) convertView.findViewById(R.id.tv_sendTextTime);//文本时间
					holderRight.sizeText = (TextView) convertView.findViewById(R.id.tv_sendPicTime);//图片时间
					holderRight.progressText = (TextView) convertView.findViewById(R.id.tv_sendSoundTime);//语音时间
					holderRight.failIcon=(ImageView) convertView.findViewById(R.id.imchat_row_sound);//动画
					holderRight.percentText = (TextView) convertView.findViewById(R.id.tv_msg_status);//状态：重新发送、已发送
					holderRight.avatarImage = (ImageView) convertView.findViewById(R.id.iv_head);//头像
					holderRight.sendProgressBar =(SendImageProgressBar) convertView.findViewById(R.id.spb_chat_send_img);//发送图片进度
					convertView.setTag(holderRight);
				
			}else{
				holderRight = (ImageMessageViewHolder)convertView.getTag();
			}

			// Sent bubbles always show the user's own avatar.
			imageLoader.displayImage(myHeadUrl , holderRight.avatarImage, imageOptions, null);
			holderRight.contentLayout.setVisibility(View.GONE);
			holderRight.rightLayout.setVisibility(View.GONE);
			holderRight.sendProgressBar.setVisibility(View.GONE);
			holderRight.timeText.setVisibility(View.GONE);
			holderRight.leftLayout.setVisibility(View.GONE);
			// Status codes: 12 shows sent, 10 shows read, 11 shows failed with a tap that opens
			// the resend popup, and 13 means sending. Any other value hides both the status text
			// and the spinner. The sent and read cases clear the click listener, so a recycled row
			// can't offer resend for the wrong message.
			int status = messageRight.getStatues();
			if(status ==12) {//收到发送成功的消息
				//正在发送动画
				holderRight.progressBar.setVisibility(View.GONE);
				//发送成功文字
				holderRight.percentText.setBackgroundResource(R.drawable.bg_message_status_sended);
				holderRight.percentText.setText(R.string.msg_status_sended);
				holderRight.percentText.setVisibility(View.VISIBLE);
				holderRight.percentText.setOnClickListener(null);
			} else if (status == 10) {
				holderRight.progressBar.setVisibility(View.GONE);
				//已读文字
				holderRight.percentText.setBackgroundResource(R.drawable.bg_message_status_readed);
				holderRight.percentText.setText(R.string.msg_status_readed);
				holderRight.percentText.setVisibility(View.VISIBLE);
				holderRight.percentText.setOnClickListener(null);
			} else if (status == 11) {
				holderRight.progressBar.setVisibility(View.GONE);
				//重新发送文字
				holderRight.percentText.setBackgroundResource(R.drawable.bg_message_status_failed);
				holderRight.percentText.setText(R.string.msg_status_failed);
				holderRight.percentText.setVisibility(View.VISIBLE);
				holderRight.percentText.setOnClickListener(new ResendPopupListener(this,messageTextRight,messageRight));
				
			} else if (status ==13) {
	
				holderRight.percentText.setVisibility(View.GONE);
				// While sending, an image below 100 percent shows its own percentage bar instead
				// of the spinner. At 100, or for other types, the spinner shows.
				if(messageTextRight.contains("<messageType>image</messageType>")
						&&messageRight.progress!=100){
					holderRight.sendProgressBar.setVisibility(View.VISIBLE);
					holderRight.sendProgressBar.setProgress(messageRight.progress);
					holderRight.progressBar.setVisibility(View.GONE);
				}else{
					holderRight.progressBar.setVisibility(View.VISIBLE);
				}
			} else {
				holderRight.percentText.setVisibility(View.GONE);
				holderRight.progressBar.setVisibility(View.GONE);
			}
			
			if(messageTextRight.contains("<messageType>message</messageType>")){
				String messageContentRight= messageTextRight.substring(messageTextRight.indexOf("<messageContent>")+"<messageContent>".length(), messageTextRight.indexOf("</messageContent>"));
				// Unlike the left side, an empty body sets empty text, so a recycled row drops the
				// older message's text.
				if (!TextUtils.isEmpty(messageContentRight)) {
					messageContentRight=replaceExpressions(TextUtils.htmlEncode(messageContentRight));
					String messageContent = messageContentRight;
					if (messageContent.contains("\n"))
						messageContent = messageContent.replace("\n", "<br>");
					holderRight.nameText.setText(Html.fromHtml(messageContent, imageGetter, null));
				} else {
					holderRight.nameText.setText("");
				}
				holderRight.contentLayout.setVisibility(View.VISIBLE);
				String messageSendDateTime = messageTextRight.substring(messageTextRight.indexOf("<messageSendDateTime>"),messageTextRight.indexOf("</messageSendDateTime>"));
				messageSendDateTime = messageSendDateTime.substring(26,37);
				holderRight.statusText.setText(messageSendDateTime);
				holderRight.statusText.setVisibility(View.VISIBLE);
				holderRight.sizeText.setVisibility(View.GONE);
				holderRight.progressText.setVisibility(View.GONE);
			}else if(messageTextRight.contains("<messageType>image</messageType>")){
				//设置图片路径
							String file=MessageTextUtil.substringBetween(messageTextRight, "<messageFileName>", "</messageFileName>");			
							String filePath=AppPaths.imageDir+file;
						    
							 if (!new File(filePath).exists()) {
								 filePath = AppPaths.fallbackImageDir+file;
							 	}
							 holderRight.imageContent.setTag(filePath);
					        // No isReceivedImage step here, so loadPlaceholder gives the sent
					        // frame.
					        loadPlaceholder(holderRight.imageContent);
							loadImage( holderRight.imageContent , "file://"+filePath);
					   //显示时间
						String messageSendDateTime = messageTextRight.substring(messageTextRight.indexOf("<messageSendDateTime>"),messageTextRight.indexOf("</messageSendDateTime>"));
						messageSendDateTime = messageSendDateTime.substring(26,37);
						holderRight.sizeText.setText(messageSendDateTime);
						holderRight.statusText.setVisibility(View.GONE);
						holderRight.sizeText.setVisibility(View.VISIBLE);
						holderRight.progressText.setVisibility(View.GONE);
						holderRight.rightLayout.setVisibility(View.VISIBLE);
			}else if(messageTextRight.contains("<messageType>sound</messageType>")){
				String soundLong = MessageTextUtil.substringBetween(messageTextRight, "<messageFileSoundSeconds>", "</messageFileSoundSeconds>");
				holderRight.timeText.setText(soundLong+"\"");				
				holderRight.timeText.setVisibility(View.VISIBLE);
				holderRight.contentLayout.setVisibility(View.GONE);
				holderRight.leftLayout.setVisibility(View.VISIBLE);
				// Same width rule as the left bubble: min(seconds × 10, 150) plus the padding
				// dimension.
				if (soundLong != null) {
					int len = 0;
					len = Integer.parseInt(soundLong) *10;
					if(len >= 150){
						len = 150;
					}
					android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holderRight.bubbleView.getLayoutParams();
					params.width = len+context.getResources().getDimensionPixelSize(R.dimen.sound_padding_Left);
					holderRight.bubbleView.setLayoutParams(params);
				}
				
			//显示时间
				String messageSendDateTime = messageTextRight.substring(messageTextRight.indexOf("<messageSendDateTime>"),messageTextRight.indexOf("</messageSendDateTime>"));
				messageSendDateTime = messageSendDateTime.substring(26,37);
				holderRight.progressText.setText(messageSendDateTime);
				holderRight.statusText.setVisibility(View.GONE);
				holderRight.sizeText.setVisibility(View.GONE);
				holderRight.progressText.setVisibility(View.VISIBLE);
			}
			//语音图标
			if (!messageRight.isSoundPlaying())
				holderRight.failIcon.setBackgroundResource(R.drawable.sound1r);
			else {
				holderRight.failIcon.setBackgroundResource(R.anim.voice_play_r);

				// Same hand-over of the running animation as on the left, using the right-side
				// animation and this row's sound bubble.
				if(soundAnimation.isRunning()){
				
					//先恢复动画对象的原始状态
					soundAnimation.stop();
					//恢复local的动画对象
					soundAnimation=(AnimationDrawable)holderRight.failIcon.getBackground();
					soundAnimation.start();
					playingSoundLayout = holderRight.leftLayout;
				
				}
				
			}
			//点击事件
            	holderRight.nameText.setOnClickListener(new CopyPopupClickListener(this,messageTextRight,holderRight.nameText));		
				// 1 marks the right side, so ImageClickListener opens the image by file name
				// without a URL.
				holderRight.imageContent.setOnClickListener(new ImageClickListener(this, messageTextRight, 1));
	            holderRight.leftLayout.setOnClickListener(new VoicePlayClickListener(this,  messageTextRight, 1,position));

			break;
			
			//时间戳的视图	
		case 3:
			// Timestamp row for message pos/2, shown above that message's bubble. Its text comes
			// from HttpDownloader.formatTime applied to the message date.
			TipViewHolder holderTime;
			if (convertView == null) {
				holderTime = new TipViewHolder(this);
				convertView = inflater.inflate(R.layout.imchar_activity_item_time, null);
				holderTime.tipText = (TextView) convertView.findViewById(R.id.tv_imchat_time);
				convertView.setTag(holderTime);
			} else {
				holderTime = (TipViewHolder) convertView.getTag();
			}
			holderTime.tipText.setVisibility(View.GONE);
			int previous = position -1;
			 SimpleDateFormat currentFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
			 holderTime.tipText.setText(HttpDownloader.formatTime(messages.get(position).getDate()));
	         if(previous>0){
				  try {
					currentFormat.parse(messages.get(position).getDate()).getTime();
					currentFormat.parse(messages.get(previous).getDate()).getTime();
				}catch (ParseException e) {
					e.printStackTrace();
				}
			 }
			
			break;
		default:
			break;
		}
		return convertView;
	}

}
