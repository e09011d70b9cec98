/*
 * Plays an FM stream as a foreground service driven by intent actions. PLAY toggles between
 * stopping playback and resolving a URL to start it, STOP and CLOSE end playback, and NEXT and
 * PREVIOUS only rebuild the notification. One StreamPlayer is built in onCreate and kept in a
 * static field, next to static playing and paused flags, the playlist and the notification title
 * and icon. Each state change goes through resetPlayer and showNotification, whose Play and Close
 * buttons send intents back to this same service.
 */
package com.alberen.ethiopiantv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import app.ui.FmServiceListener;

import channels.ChannelSupport;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

import com.google.common.collect.ImmutableList;

import media.MediaNotificationStyle;

import notify.NotificationAction;
import notify.NotificationBuilder;

import b4.k1_2;
import player.MediaEntryBuilder;
import player.StreamPlayer;
import player.StreamPlayerBuilder;

public class FM_Service extends Service {

    /**
     * Comma-separated entries; onStartCommand keeps an entry's text before the first "ww.mf" and
     * puts the channel id in place of every "ch_id".
     */
    public static String playlist="";
    /**
     * onStartCommand sets playing and paused together: true/false once a stream starts, false/true
     * after PLAY stops it or after STOP, false/false after CLOSE.
     */
    public static boolean playing=false;
    public static boolean paused=false;
    public static boolean unusedFlag=false;
    public static int notificationIcon;
    public static StreamPlayer player;
    /**
     * Last value of the "fmCh" extra, kept across intents so a PLAY without the extra replays it;
     * while it is still null, the split in onStartCommand throws and the outer catch ends the
     * call.
     */
    public String currentStream;
    public Context appContext;
    public static String artworkUrl;

    /**
     * play is the drawable for the first button: pause while streaming, play when stopped, and 0
     * from NEXT and PREVIOUS. Below API 26 a bare Notification is used; any exception is
     * swallowed, and if it comes before startForeground, that call is skipped.
     */
    public final void showNotification(int play){
        try {
            Notification notification;
            if (Build.VERSION.SDK_INT >= 26) {

                ChannelSupport.prepareChannel();
                NotificationChannel mChannel = null;

                mChannel = ChannelSupport.newChannel();


                ChannelSupport.configureChannel(mChannel);
                ChannelSupport.applyChannelSettings(mChannel);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);

                Intent previousIntent = new Intent(appContext, FM_Service.class).setAction("com.alberen.ethiopiantv.action.PREVIOUS");
                // All the PendingIntents use request code 0; they still stay distinct because
                // their intents carry different actions, and the action is part of PendingIntent
                // matching.
                PendingIntent ppreviousIntent = PendingIntent.getService(appContext, 0,
                        previousIntent,
                        PendingIntent.FLAG_MUTABLE);

                Intent playIntent = new Intent(appContext, FM_Service.class).setAction("com.alberen.ethiopiantv.action.PLAY");
                PendingIntent pplayIntent = PendingIntent.getService(appContext, 0,
                        playIntent,
                        PendingIntent.FLAG_MUTABLE);

                Intent nextIntent = new Intent(appContext, FM_Service.class).setAction("com.alberen.ethiopiantv.action.NEXT");
                PendingIntent pnextIntent = PendingIntent.getService(appContext, 0,
                        nextIntent,
                        PendingIntent.FLAG_MUTABLE);

                Intent closeIntent = new Intent(appContext, FM_Service.class).setAction("com.alberen.ethiopiantv.action.CLOSE");
                PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                        closeIntent,
                        PendingIntent.FLAG_MUTABLE);


                Intent intent = new Intent(this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
                NotificationBuilder builder = new NotificationBuilder(this, "com.ww.ethiopiantv");
                ArrayList<NotificationAction> actions = builder.actions;

                builder
                        .setOption(2);

                builder.title=NotificationBuilder.toText(artworkUrl);
                builder.notification.icon = notificationIcon;
                actions.add(new NotificationAction(play, "Play", pplayIntent));

                actions.add(new NotificationAction(R.drawable.close, "Close", pcloseIntent));
                MediaNotificationStyle mediaStyle = new MediaNotificationStyle();
                // Indices 0 and 1 point at the Play and Close actions, in the order they were
                // added above.
                mediaStyle.actionIndices=new int[]{0,1};
                builder.setStyle(mediaStyle);


                builder.setOption(2);
                builder.contentIntent = pendingIntent;
                notification = builder.build();
            }else{
                notification = new Notification();
            }
            // Id 1 is used on every call, so each call replaces the service's notification instead
            // of adding another.
            startForeground(1, notification);
        } catch (Exception e) {

        }
    }
    /**
     * Runs two calls on the shared player, then shows the play drawable on FmFragment's play
     * button; any failure, such as a null player or button, is ignored, so it can run before any
     * playback.
     */
    public final void resetPlayer() {
        try {
            player.W();
            player.b.o0();
            FmFragment.playButton.setBackground(getDrawable(R.drawable.play));

        } catch (Exception e) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        try {

            appContext=getApplicationContext();
            // A null intent, which the system can deliver when it restarts a sticky service, and
            // an intent without an action both return at once.
            String action = (intent == null) ? null : intent.getAction();


            if (action == null) {
                return Service.START_STICKY;
            }

            switch (action) {
                case "com.alberen.ethiopiantv.action.NEXT":
                    showNotification(0);
                    break;
                case "com.alberen.ethiopiantv.action.PLAY":
                    // While a stream is playing and not paused, PLAY stops it and returns;
                    // otherwise it falls through to resolving and starting a stream.
                    if(playing&&!paused){
                        resetPlayer();
                        showNotification(R.drawable.play);
                        paused =true;
                        playing=false;
                        return START_STICKY;
                    }else{


                    try{
                        // If the intent has no extras, the exception is ignored and the previous
                        // currentStream is reused.
                        String streamFromIntent = (String) intent.getExtras().get("fmCh");
                        if(streamFromIntent!=null){
                            currentStream= streamFromIntent;
                        }
                    }catch (Exception e){

                    }
                    String resultUrl;
                    String tempStream=currentStream;
                    // "channel@index" takes its URL template from the playlist entry at that index
                    String[] stream = tempStream.split("@");
                    String[] mfLists=playlist.split(",");
                    String[] mfItems;
                    if(stream.length>1){
                        try {
                            // For "abc@2" with playlist entry 2 equal to
                            // "radio/ch_id.aacww.mfmeta", the URL becomes "radio/abc.aac"; an
                            // index out of range or not a number falls back to the raw stream
                            // string.
                            resultUrl=mfLists[Integer.parseInt(stream[1])].split("ww.mf")[0].replace("ch_id",stream[0]);
                            mfItems=mfLists[Integer.parseInt(stream[1])].split("ww.mf");
                            if(mfItems.length>1){
                            }
                            if(mfItems.length>2){
                            }
                        }catch (Exception e){
                            resultUrl=tempStream;
                        }
                    }else{
                        // Without "@", the stream string itself is the URL, cut at the first
                        // "ww.mf".
                        mfItems=tempStream.split("ww.mf");
                        resultUrl=mfItems[0];
                        if(mfItems.length>1){
                        }
                        if(mfItems.length>2){
                        }
                    }

                    try {
                        // Text after the first "#" is dropped too, so "radio/abc.aac#x" plays
                        // "radio/abc.aac".
                        mfItems=resultUrl.split("#");
                        resultUrl=mfItems[0];
                        if(mfItems.length>1){
                        }
                        if(mfItems.length>2){
                        }

                        resetPlayer();
                        Uri uri = Uri.parse(resultUrl);

                        MediaEntryBuilder itemBuilder = new MediaEntryBuilder();
                        itemBuilder.d=uri;
                        k1_2 mediaItem=itemBuilder.a();


                        // The stream becomes the player's only media item and plays once prepared;
                        // the notification and flags switch to playing only if these calls don't
                        // throw.
                        player.setMediaItems(ImmutableList.of(mediaItem));
                        player.prepare();
                        player.setPlayWhenReady(true);
                        showNotification(R.drawable.pause);
                        paused =false;
                        playing=true;

                    } catch (Exception e) {

                    }

                    }

                    break;
                case "com.alberen.ethiopiantv.action.CLOSE":
                    // Hides the fragment's player layout, resets the player, stops this service
                    // with the received intent and removes the notification.
                    FmFragment.playerLayout.setVisibility(View.GONE);
                    resetPlayer();
                    stopService(intent);
                    stopForeground(true);
                    playing=false;
                    paused =false;
                    break;
                case "com.alberen.ethiopiantv.action.STOP":
                    resetPlayer();
                    showNotification(R.drawable.play);
                    playing=false;
                    paused =true;
                    break;
                case "com.alberen.ethiopiantv.action.PREVIOUS":
                    showNotification(0);
                    break;
            }
            return START_STICKY;
        } catch (Exception e) {

        }

        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        StreamPlayerBuilder builder = new StreamPlayerBuilder(context);


        // A builder may only be used once.
        Preconditions.checkState(!builder.t);
        builder.t = true;
        // The player lives in the static field read by resetPlayer and onStartCommand, so a later
        // onCreate replaces it; the listener gets this service.
        player = new StreamPlayer(builder);
        player.addListener(new FmServiceListener(this));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null rules out binding, so the service is reached only through intents.
        return null;
    }

    @Override
    public final void onDestroy() {
        // The player built in onCreate goes with the service.
        player.b.i0();
        super.onDestroy();
    }
}
