/*
 * Receives Tencent TAC push callbacks and stores the two kinds of incoming message. A pass-through
 * message becomes an XGTransparentMsg that is saved through DaoUtils and posted as a sticky event
 * on the default EventBus. A notification becomes an XGNotification that is saved and then
 * rebroadcast within the app to LocalNotifyReceivere. The registration, tag, click and delete
 * callbacks do nothing. The two PendingIntent helpers build broadcasts aimed at
 * LocalNotifyReceivere that carry a message and a click or dismiss code.
 */
package com.cymemex.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cymemex.database.DaoUtils;
import com.cymemex.event.TransparentMsgEvent;
import com.cymemex.model.XGNotification;
import com.cymemex.model.XGTransparentMsg;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯 tac消息推送。
 */
public class XgMessageReceiver extends TACMessagingReceiver {

  @Override
  public void onRegisterResult(Context context, int i, TACMessagingToken tacMessagingToken) {

  }

  @Override
  public void onUnregisterResult(Context context, int i) {

  }

  @Override
  public void onBindTagResult(Context context, int i, String s) {
  }

  @Override
  public void onUnbindTagResult(Context context, int i, String s) {

  }

  /**
   * 透传消息：保存到数据库，并通过事件总线通知应用内更新
   */
  @Override
  public void onMessageArrived(Context context, TACMessagingText message,
                               PushChannel pushChannel) {

    // A field keeps its default whenever the incoming value is empty or null, since each setter
    // below runs only behind its check.
    XGTransparentMsg xgTransparentMsg= new XGTransparentMsg();
    if (!TextUtils.isEmpty(message.getTitle())){
      xgTransparentMsg.setTitle(message.getTitle());
    }
    if (!TextUtils.isEmpty(message.getContent())){
      xgTransparentMsg.setContent(message.getContent());
    }
    if (message.getCustomContent()!=null){
      xgTransparentMsg.setCustomContent(message.getCustomContent());
    }
    if (!TextUtils.isEmpty(message.getExtra())){
      xgTransparentMsg.setExtra(message.getExtra());
    }
    xgTransparentMsg.setIsClick(0);  // 0是未点击
    // The timestamp is local time to the second on a 24-hour clock, and a new formatter is built
    // on each call.
    xgTransparentMsg.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
    DaoUtils.saveXGTransparentMsg(xgTransparentMsg);
    // Sticky posting keeps this event as the latest of its type, so a subscriber that registers
    // afterwards still receives it.
    EventBus.getDefault().postSticky(new TransparentMsgEvent(xgTransparentMsg));
  }

  @Override
  public void onNotificationArrived(Context context, TACNotification notice,
                                PushChannel pushChannel) {
    // The action ties the broadcast to LocalNotifyReceivere's constant; that receiver then decides
    // what to do from the ACTION extra set below.
    Intent intent = new Intent(LocalNotifyReceivere.LOCAL_NOTIFY_ACTION);
    XGNotification xgNotification=new XGNotification();
    if (!TextUtils.isEmpty(notice.getId()+"")){
      xgNotification.setMsg_id(notice.getId());
    }
    if (!TextUtils.isEmpty(notice.getText().getTitle())){
      xgNotification.setTitle(notice.getText().getTitle());
    }
    if (!TextUtils.isEmpty(notice.getText().getContent())){
      xgNotification.setContent(notice.getText().getContent());
    }
    if (notice.getText().getCustomContent()!=null){
      xgNotification.setCustomContent(notice.getText().getCustomContent());
    }
    // Stores the action type as its numeric code rather than as the enum.
    xgNotification.setNotificationActionType(notice.getNotificationActionType().getCode());
    xgNotification.setActivity(notice.getActivity());
    xgNotification.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
    // putExtra accepts this object only because XGNotification is Parcelable or Serializable.
    intent.putExtra("XGNOTIFICATION",xgNotification);
    // Kept in the database, then handed to LocalNotifyReceivere, which shows it.
    DaoUtils.saveXGNotification(xgNotification);
    // Limiting the broadcast to this package keeps other apps from receiving the notification
    // text.
    intent.setPackage(context.getPackageName());
    // This marker is what makes LocalNotifyReceivere act; without it the broadcast is ignored.
    intent.putExtra(LocalNotifyReceivere.EXTRA_KEY_ACTION, LocalNotifyReceivere.LOCAL_NOTIFY_BROADCAST_REQUESTCODE);
    intent.putExtra(LocalNotifyReceivere.LOCAL_NOTIFY_TITLE, xgNotification.getTitle());
    intent.putExtra(LocalNotifyReceivere.LOCAL_NOTIFY_CONTENT, xgNotification.getContent());
    context.sendBroadcast(intent);
  }

  @Override
  public void onNotificationClicked(Context context, TACNotification tacNotification,
    PushChannel pushChannel) {
  }

  @Override
  public void onNotificationDeleted(Context context, TACNotification tacNotification,
    PushChannel pushChannel) {

  }

  /**
   * Targets LocalNotifyReceivere by explicit class and carries the message with ACTION_CLICK.
   */
  public PendingIntent getClickPendingIntent(Context context, XGNotification msg) {
    Intent intent = new Intent();
    intent.setClass(context, LocalNotifyReceivere.class);
    intent.putExtra(LocalNotifyReceivere.EXTRA_KEY_MSG, msg);
    intent.putExtra(LocalNotifyReceivere.EXTRA_KEY_ACTION, LocalNotifyReceivere.ACTION_CLICK);
    // The request code is the current time cut to its low 32 bits and may be negative. Extras do
    // not make PendingIntents distinct, so a fresh code keeps each one separate, and
    // FLAG_CANCEL_CURRENT replaces any existing one that has the same code.
    PendingIntent pendingIntent = PendingIntent.
        getBroadcast(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    return pendingIntent;
  }

  public PendingIntent getDismissPendingIntent(Context context, XGNotification msg) {
    Intent intent = new Intent();
    intent.setClass(context, LocalNotifyReceivere.class);
    intent.putExtra(LocalNotifyReceivere.EXTRA_KEY_MSG, msg);
    intent.putExtra(LocalNotifyReceivere.EXTRA_KEY_ACTION, LocalNotifyReceivere.ACTION_DISMISS);
    // Adding 1 gives the dismiss intent a different request code from a click intent made in the
    // same millisecond, so neither cancels the other.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
        (int)(System.currentTimeMillis()+1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    return pendingIntent;
  }
}
