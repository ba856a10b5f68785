/*
 * Robolectric tests for the FCM service. A data message becomes notification 1, using custom small
 * and big layouts that both carry title and short_desc. The "icon" image goes in the small layout,
 * the "feature" image in the big one, and tapping the notification opens app_url with ACTION_VIEW.
 * A local JDK HttpServer serves two PNGs of different sizes, so each image is identified by its
 * dimensions, and the requested list records which paths were fetched. The second test shows that
 * a 404 icon, missing image keys or a missing link still give a text notification.
 */
package com.dalrodor.streetviewmap.gpstracking.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private HttpServer server;
    /**
     * The handler adds to this list on the server's thread while the test reads it on its own,
     * hence a thread-safe list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private String base;

    /** Serves /icon.png (2x3 px) and /feature.png (5x4 px); any other path answers 404. */
    @Before
    public void startImageServer() throws Exception {
        // The two images differ only in size: 2x3 for the icon and 5x4 for the feature.
        byte[] icon = png(2, 3);
        byte[] feature = png(5, 4);
        // Port 0 lets the system choose a free port. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = path.equals("/icon.png") ? icon : path.equals("/feature.png") ? feature : null;
            if (body == null) {
                // A length of -1 sends a 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing ends the exchange; an unclosed exchange would leave the client waiting.
            exchange.close();
        });
        server.start();
        // The actual bound port is read after start, since port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopImageServer() {
        server.stop(0);
    }

    @Test
    public void dataMessageBecomesCustomNotificationWithBothImagesAndOpensAppUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Street View update")
                .addData("short_desc", "New places to see")
                .addData("app_url", "https://play.example/app")
                .addData("icon", base + "/icon.png")
                .addData("feature", base + "/feature.png")
                .build();

        // The assertions follow with no idling or waiting, so the notification must already be
        // posted when this call returns.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("channel id", notification.getChannelId());
        assertEquals(R.layout.layout_my_fcm_small_notification, notification.contentView.getLayoutId());
        assertEquals(R.layout.layout_my_fcm_big_notification, notification.bigContentView.getLayoutId());
        // Applying the RemoteViews inflates real views, so their texts and images can be read.
        View small = apply(notification.contentView);
        View big = apply(notification.bigContentView);
        assertEquals("Street View update", text(small, R.id.title));
        assertEquals("New places to see", text(small, R.id.text));
        assertEquals("Street View update", text(big, R.id.title));
        assertEquals("New places to see", text(big, R.id.text));
        // Sizes show placement: the 2x3 icon is in the small view and the 5x4 feature in the big
        // one.
        assertEquals("2x3", imageSize(small));
        assertEquals("5x4", imageSize(big));

        // Sending the content intent stands in for tapping the notification.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://play.example/app"), opened.getData());
    }

    @Test
    public void failedOrMissingImagesOrLinkStillPostTheTextNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteMessage brokenIcon = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "One")
                .addData("short_desc", "icon is gone")
                .addData("app_url", "https://play.example/one")
                .addData("icon", base + "/missing.png")
                .addData("feature", base + "/feature.png")
                .build();
        // The icon URL answers 404, yet notification 1 is still posted. The small view has no
        // image, while the big view still has the feature.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(brokenIcon);
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("One", text(apply(notification.contentView), R.id.title));
        assertEquals("none", imageSize(apply(notification.contentView)));
        assertEquals("5x4", imageSize(apply(notification.bigContentView)));

        // Cleared so requested counts only the next message's fetches.
        requested.clear();
        RemoteMessage noImages = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Two")
                .addData("short_desc", "text only")
                .addData("app_url", "https://play.example/two")
                .addData("feature", base + "/feature.png")
                .build();
        // There is no icon key. Zero requests follow even though a feature URL is given, so the
        // feature is not fetched in this case either.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(noImages);
        notification = shadowOf(notificationManager).getNotification(1);
        // Each message reuses id 1, so the new one replaces the old and only one notification
        // exists.
        assertEquals(1, shadowOf(notificationManager).size());
        assertEquals("text only", text(apply(notification.contentView), R.id.text));
        assertEquals("none", imageSize(apply(notification.bigContentView)));
        assertEquals(0, requested.size());
        notification.contentIntent.send();
        assertEquals(Uri.parse("https://play.example/two"), shadowOf(app).getNextStartedActivity().getData());

        RemoteMessage noUrl = new RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Three").build();
        // With only a title, the notification is still posted.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(noUrl);
        assertEquals("Three", text(apply(shadowOf(notificationManager).getNotification(1).contentView), R.id.title));
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image encoded as PNG; only its width and height matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static View apply(RemoteViews views) {
        Application app = RuntimeEnvironment.getApplication();
        // The FrameLayout serves as the parent during inflation.
        return views.apply(app, new FrameLayout(app));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String imageSize(View root) {
        // Reads image_app, which both layouts contain. It returns "none" when no drawable or
        // bitmap is set, otherwise width x height, such as "2x3".
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) root.findViewById(R.id.image_app)).getDrawable();
        return drawable == null || drawable.getBitmap() == null ? "none"
                : drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight();
    }
}
