/*
 * Builds share requests for articles and system reports and sends them through the QQ and WeChat
 * SDKs. Each QQ method fills a Bundle on the UI thread and calls shareToQQ or shareToQzone with
 * one static listener that shows a toast on completion or error. Each WeChat method wraps a web
 * page URL, a title, a description and a 100x100 PNG thumbnail in a SendMessageToWX request, and
 * the request's scene chooses between a chat and the timeline. Article shares link to a fixed path
 * with the article id appended, while report shares take both the summary and the link from the
 * model's msg string. toThumbBytes and appendTimestamp serve every WeChat method, building the
 * thumbnail bytes and the transaction id.
 */
package com.priverel.xiandong.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.SystemReportModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareHelper {

    /**
     * Every QQ share uses this listener; it refers only to the application context, never to an
     * Activity, and ignores cancellation.
     */
    private static final com.tencent.tauth.IUiListener qqListener = new com.tencent.tauth.IUiListener() {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(App.getAppContext(), "onComplete", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            Toast.makeText(App.getAppContext(), "onError", Toast.LENGTH_SHORT).show();
            Log.e("onError", uiError.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 文章详情分享-分享给QQ好友
     */
    public static void shareArticleToQq(Activity activity, ArticlesModel model) {
        // createInstance is called on every share, using the given activity.
        com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        // The Bundle is built and the share started on the activity's UI thread, whatever thread
        // this method is called from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", model.title);
                params.putString("summary", model.ex_title);
                // The link is the fixed article-detail path followed by ?id= and the article id,
                // so id 42 gives a query of ?id=42.
                params.putString("targetUrl", "http://app.share.example/v1/mine/articleDetail" + "?id=" + model.id);
                params.putString("imageUrl", model.pic);
                tencent.shareToQQ(activity, params, qqListener);
            }
        });
    }

    /**
     * 文章详情分享-分享给QQ空间
     */
    public static void shareArticleToQzone(Activity activity, ArticlesModel model) {
        com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", model.title);
                params.putString("summary", model.ex_title);
                params.putString("targetUrl", "http://app.share.example/v1/mine/articleDetail" + "?id=" + model.id);
                // Unlike the friend share, imageUrl is put here as a string list, and that list is
                // left empty.
                ArrayList<String> image = new ArrayList<String>();
                params.putStringArrayList("imageUrl", image);
                tencent.shareToQzone(activity, params, qqListener);
            }
        });
    }

    /**
     * 文章详情分享-分享给微信好友
     */
    public static void shareArticleToWeChat(Activity activity, ArticlesModel model) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://app.share.example/v1/mine/articleDetail" + "?id=" + model.id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = model.title;
        msg.description = model.ex_title;
        // The icon resource is decoded and scaled to 100x100 with filtering, and the full-size
        // source is recycled once the scaled copy exists.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_circular);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();
        // toThumbBytes recycles the scaled bitmap after encoding it, so thumbBmp must not be used
        // after this line.
        msg.thumbData = toThumbBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh timestamp is taken for each request, so shares made in different milliseconds
        // get different transaction ids.
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat, while the moments methods use WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 文章详情分享-分享给微信朋友圈
     */
    public static void shareArticleToWeChatMoments(Activity activity, ArticlesModel model) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://app.share.example/v1/mine/articleDetail" + "?id=" + model.id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = model.title;
        msg.description = model.ex_title;
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_circular);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        msg.thumbData = toThumbBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     * 报告分享-分享给QQ好友
     */
    public static void shareReportToQq(Activity activity, SystemReportModel model) {
        com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a limit of 2 only the first colon splits, so a msg of a:b:c gives the
                // summary a and the target URL b:c, and any colon inside the link is kept.
                String[] split = model.msg.split(":", 2);
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", model.title);
                params.putString("summary", split[0]);
                params.putString("targetUrl", split[1]);
                // Report shares use the model's avatar as the share image.
                params.putString("imageUrl", model.avatar);
                tencent.shareToQQ(activity, params, qqListener);
            }
        });
    }

    /**
     * 报告详情分享-分享给QQ空间
     */
    public static void shareReportToQzone(Activity activity, SystemReportModel model) {
        com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same "summary:link" layout as the QQ friend share; a msg without ':' throws.
                String[] split = model.msg.split(":", 2);
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", model.title);
                params.putString("summary", split[0]);
                params.putString("targetUrl", split[1]);
                ArrayList<String> image = new ArrayList<String>();
                params.putStringArrayList("imageUrl", image);
                tencent.shareToQzone(activity, params, qqListener);
            }
        });
    }

    /**
     * 报告详情分享-分享给微信好友
     */
    public static void shareReportToWeChat(Activity activity, SystemReportModel model) {
        // Part 1 is the link and part 0 becomes the description; a msg without ':' throws.
        String[] split = model.msg.split(":", 2);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = split[1];
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = model.title;
        msg.description = split[0];
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_circular);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();
        msg.thumbData = toThumbBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 报告详情分享-分享给微信朋友圈
     */
    public static void shareReportToWeChatMoments(Activity activity, SystemReportModel model) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        // Same split layout as the other report shares; a msg without ':' throws.
        String[] split = model.msg.split(":", 2);
        webpage.webpageUrl = split[1];
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = model.title;
        msg.description = split[0];
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_circular);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        msg.thumbData = toThumbBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     * A null prefix gives the bare millisecond count; otherwise the count is appended, so the
     * prefix "webpage" at 12345 ms gives webpage12345.
     */
    private static String appendTimestamp(String str) {
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap into an in-memory byte array for use as message thumbnail data. When
     * recycle is true, the bitmap is recycled only after compress has copied its pixels into the
     * stream, so the returned bytes stay valid, but the caller must not touch bm afterwards.
     */
    public static byte[] toThumbBytes(Bitmap bm, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bm.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch does not fire in
            // practice.
            baos.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
