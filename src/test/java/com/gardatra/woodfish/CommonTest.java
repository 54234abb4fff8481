/*
 * Exercises the shared library screens and helpers: WebActivity, EditDialog, ConvertUtil's
 * unwrapping of replies, the HttpBuiler request builders, BannerImageAdpater, and BaseFragment's
 * first-show loading and result routing. Every test inherits AppTest, so the app's server is
 * running. The HTTP test also starts its own echo server, so that each request can be read back as
 * plain text. Asynchronous answers are awaited with waitFor, which idles the main looper until a
 * condition holds or ten seconds pass.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gardatra.woodfish.model.policy.Privacy;
import com.sun.net.httpserver.HttpServer;
import com.zenterix.common.activity.WebActivity;
import com.zenterix.common.adapter.BannerImageAdpater;
import com.zenterix.common.base.BaseFragment;
import com.zenterix.common.dialog.EditDialog;
import com.zenterix.common.myinterface.PublicEditDialogInterface;
import com.zenterix.common.net.ConvertUtil;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.ro.FileRo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommonTest extends AppTest {
    @Test
    public void webActivityShowsPageAndTitleAndBackCloses() {
        // The web screen takes its URL and title as intent extras under WebActivity.WEBURL and
        // WebActivity.WEBTITLE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEBURL, server.base + "/index/Config/agreement")
                .putExtra(WebActivity.WEBTITLE, "用户协议");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL passed to loadUrl. This checks that
        // the URL was handed over unchanged, not that a page rendered.
        assertEquals(server.base + "/index/Config/agreement",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview1)).getLastLoadedUrl());
        // The key event goes straight to onKeyDown, and the test expects the back key to finish
        // the screen.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void editDialogRefusesEmptyInputAndHandsOnText() {
        // Any started activity can host the dialog. Here WebActivity is built without extras only
        // to supply a window context.
        Activity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        List<String> entered = new ArrayList<>();
        // The callback stores every confirmed text. The single-element check below therefore also
        // proves that the empty attempt never reached enterClick.
        EditDialog dialog = new EditDialog(activity, "昵称", "请输入", new PublicEditDialogInterface() {
            @Override
            public void enterClick(String content) {
                entered.add(content);
            }

            @Override
            public void cancleClick() {
            }
        });
        dialog.show();
        // Confirming with an empty field shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("木鱼");
        // With text present, confirming passes the text to enterClick exactly once and dismisses
        // the dialog.
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertEquals(Collections.singletonList("木鱼"), entered);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void convertUtilGivesDataLoginOrMessage() {
        Activity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Without a target class, a JSON object in data comes back as a Map, so its fields are
        // read by key.
        ConvertUtil<Object> convert = new ConvertUtil<>(activity);
        assertEquals("木鱼", ((Map<?, ?>) convert.convert("{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"木鱼\"}}")).get("name"));
        // Given Privacy.class, the data object is mapped onto that type instead.
        Privacy privacy = new ConvertUtil<Privacy>(activity, Privacy.class).convert("{\"code\":200,\"data\":{\"privacy\":\"隐私\"}}");
        assertEquals("隐私", privacy.getPrivacy());
        // Code 403 yields null, shows the reply's msg as a toast, and starts another activity.
        assertNull(convert.convert("{\"code\":403,\"msg\":\"登录过期\",\"data\":null}"));
        assertEquals("登录过期", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        List<String> errors = new ArrayList<>();
        // For another failing code such as 1, the overload with an error callback returns null and
        // hands msg to that callback.
        assertNull(convert.convert("{\"code\":1,\"msg\":\"参数错误\",\"data\":null}", errors::add));
        assertEquals(Collections.singletonList("参数错误"), errors);
    }

    @Test
    public void httpBuilderRequestsReachTheServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when building base.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies with "METHOD URI AUTHORIZATION BODY", so each assertion can see how a builder
        // shaped its request. For example, a GET with page=2 and token t1 starts with "GET
        // /list?page=2 t1".
        echo.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // Reads the body one byte at a time until read returns -1 at end of stream.
                for (int b; (b = in.read()) >= 0; ) body.write(b);
            }
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " " + body.toString("UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count, because the
            // upload text is multi-byte Chinese.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        echo.start();
        try {
            String base = "http://127.0.0.1:" + echo.getAddress().getPort();
            Map<String, Object> query = new HashMap<>();
            query.put("page", 2);
            // The query map becomes the query string, and the token argument arrives as the
            // Authorization header value.
            assertTrue(send(HttpBuiler.getBuilder(base + "/list", query, "t1").build()).startsWith("GET /list?page=2 t1"));
            // The PUT string body arrives byte for byte, so the whole echo can be compared
            // exactly.
            assertEquals("PUT /user t2 {\"a\":1}", send(HttpBuiler.putStringBuilder(base + "/user", "t2", "{\"a\":1}").build()));
            assertTrue(send(HttpBuiler.deleteBuilder(base + "/user", query, "t3").build()).startsWith("DELETE /user?page=2 t3"));
            File file = File.createTempFile("upload", ".txt");
            Files.write(file.toPath(), "木鱼文件".getBytes(StandardCharsets.UTF_8));
            List<String> answers = new ArrayList<>();
            // A multipart upload with one file part named "file" and one form value. The echoed
            // body must contain both the file's text and "avatar".
            HttpBuiler.postFileFormBuilder(base + "/upload", "t4", Collections.singletonMap("kind", "avatar"),
                    new FileRo("file", file), collect(answers));
            waitFor(() -> !answers.isEmpty());
            assertTrue(answers.get(0).startsWith("POST /upload t4"));
            assertTrue(answers.get(0).contains("木鱼文件") && answers.get(0).contains("avatar"));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            echo.stop(0);
        }
    }

    /**
     * Runs the call asynchronously, waits until the callback has stored an answer, and returns
     * that answer.
     */
    private static String send(com.zhy.http.okhttp.request.RequestCall call) {
        List<String> answers = new ArrayList<>();
        call.execute(collect(answers));
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /**
     * Stores both outcomes as strings, with failures as "error ...". A failed request then shows
     * up in the assertion message instead of stalling the wait until it times out.
     */
    private static GenericsCallback<String> collect(List<String> answers) {
        return new GenericsCallback<String>(null) {
            @Override
            public void onError(Call call, Exception e, int id) {
                answers.add("error " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                answers.add(response);
            }
        };
    }

    @Test
    public void bannerLoaderLoadsIntoTheImageView() {
        Activity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        ImageView image = new ImageView(activity);
        // Glide keeps its target in the view tag under glide_custom_view_target_tag, so a non-null
        // tag shows that a load was started into this view.
        new BannerImageAdpater(12).displayImage(activity, server.base + "/static/back1.png", image);
        assertNotNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /**
     * loads counts initData calls, and result records the request code that onActivityResult
     * receives.
     */
    public static class CountingFragment extends BaseFragment {
        int loads, result;

        void open() {
            // Starts an activity for a result with request code 7, which the test expects back in
            // onActivityResult.
            toClass(WebActivity.class, new Bundle(), 7);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            result = requestCode;
        }

        @Override
        protected void initClick() {
        }

        @Override
        protected void initData() {
            loads++;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected int setLayout() {
            // Borrows the dialog_tips layout so the fragment has a view to inflate.
            return R.layout.dialog_tips;
        }
    }

    @Test
    public void fragmentLoadsDataTheFirstTimeItIsVisibleAndGetsItsResults() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        // The fragment is added hidden, so adding it alone must not trigger initData.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.loads);
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // The first show runs initData once.
        assertEquals(1, fragment.loads);
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Hiding and showing again does not run initData a second time.
        assertEquals(1, fragment.loads);
        fragment.open();
        // Feeding the result to the host activity must reach the fragment with request code 7.
        // This shows that toClass started the activity through the fragment.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(7, fragment.result);
    }
}
