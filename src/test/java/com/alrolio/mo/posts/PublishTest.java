/*
 * Publishes posts through the two release screens and checks what the fake Backend stores. Each
 * test starts its screen straight from an intent, fills in the text and picks a topic through
 * chooseTopic, which passes a result back from the topic picker. It then picks media through the
 * bottom dialog and the picture picker's next result. The picture test also checks the refusals
 * for missing text and topic, that a removed picture is not uploaded, and that the new post heads
 * its topic's page. The video test checks that a signature is fetched and that the upload's file
 * id and URL end up in the stored post.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.finishTo;
import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.row;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.text;
import static com.alrolio.mo.posts.Screens.texts;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.home.ReleasePicActivity;
import com.alrolio.mo.activity.home.ReleaseVideoActivity;
import com.alrolio.mo.activity.home.TianJiaHuaTiActivity;
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PostEndpoints;

/** Publishing a picture post (ReleasePicActivity) and a video post (ReleaseVideoActivity), started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Builds the screen directly with type 1 in its extras, skipping the menus that would start
     * it. setup() takes it through create, start and resume, so its views are ready.
     */
    static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The topic row → TianJiaHuaTiActivity → a topic: its name comes back to the publish screen. */
    static void chooseTopic(Activity publish, String name) {
        // The release screen starts the topic picker, which next() then builds from the recorded
        // intent.
        tap(publish, R.id.ll_fa_hua);
        TianJiaHuaTiActivity topics = next(publish);
        RecyclerView rows = topics.findViewById(R.id.rv_tian_jia_hua_ti);
        Wait.until("topics", () -> rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (texts(row(rows, i)).contains(name)) {
                // Only the first row whose texts contain the name is tapped. If no row matches,
                // nothing is tapped and the final assertion fails.
                tap(row(rows, i).findViewById(R.id.ll_tj_hua_ti));
                break;
            }
        }
        // The picker's result has to be handed back by hand, since a screen built from an intent
        // is not linked to its caller.
        finishTo(topics, publish);
        assertEquals(name, text(publish.getWindow().getDecorView(), R.id.tv_fa_hua_ti));
    }

    static LocalMedia file(String name, String content) throws Exception {
        // The file lives in the app's cache dir so the upload code can read real bytes from it.
        // The content string becomes those bytes, which the upload check later compares.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(f.getAbsolutePath());
        return media;
    }

    @Test
    public void picturePostIsRefusedWithoutTextOrTopicThenStoredAndListedInItsTopic() throws Exception {
        Backend backend = Session.logIn("1001");
        PostEndpoints posts = backend.area(PostEndpoints.class);
        ReleasePicActivity publish = start(ReleasePicActivity.class);
        // Taken before publishing, so the test holds whatever number of posts the backend is
        // seeded with.
        int before = backend.store.posts.size();

        tap(publish, R.id.tv_base_menu);
        // Text is checked before topic: with both missing, only the text prompt shows.
        assertEquals("请输入内容", toast());
        ((EditText) publish.findViewById(R.id.et_fa_quan)).setText("我家猫会握手了");
        tap(publish, R.id.tv_base_menu);
        assertEquals("请选择话题", toast());
        // Neither refusal reached the publish endpoint.
        assertNull(backend.last("/api/pushZone"));

        chooseTopic(publish, "萌宠日常");

        // the add tile → album → two pictures; then the first one is removed again
        RecyclerView tiles = publish.findViewById(R.id.rv_fa_quan);
        // Row 0 is the add tile while no picture is chosen.
        tap(row(tiles, 0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_fa_dialog_xiang));
        PictureSelector.setNextResult(java.util.Arrays.asList(file("cat1.jpg", "PICTURE 1"), file("cat2.jpg", "PICTURE 2")));
        // The three tiles are the two pictures and the add tile. Row 0 is then cat1.jpg, which the
        // later check shows by finding only PICTURE 2's bytes uploaded.
        Wait.until("pictures", () -> tiles.getAdapter().getItemCount() == 3);
        tap(row(tiles, 0).findViewById(R.id.iv_upload_del));
        assertEquals(2, tiles.getAdapter().getItemCount());

        tap(publish, R.id.tv_base_menu);
        // The screen finishes itself once the publish request succeeds.
        Wait.until("published", publish::isFinishing);
        assertEquals("发布成功", toast());
        assertEquals(before + 1, backend.store.posts.size());
        Map<String, Object> post = backend.store.posts.get(backend.store.posts.size() - 1);
        assertEquals("我家猫会握手了", post.get("zone_content"));
        assertEquals("萌宠日常", post.get("topic"));
        assertEquals("1001", post.get("zone_imid"));
        List<?> imgs = (List<?>) post.get("img");
        assertEquals(1, imgs.size());
        // Each stored image holds the path the upload answered with, and that path keys the
        // uploaded bytes.
        String path = (String) ((Map<?, ?>) imgs.get(0)).get("zoimImgurl");
        assertArrayEquals("PICTURE 2".getBytes(StandardCharsets.UTF_8), posts.uploads.get(path));

        // the topic's page, as the followed topics open it, lists the new post first
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("id", "3").putExtra("title", "萌宠日常");
        // Id 3 and this title are the extras the followed-topics list passes for this topic.
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler);
        Wait.until("topic posts", () -> list.getAdapter().getItemCount() > 0);
        // Checking row 0 means the newest post must be listed first.
        assertEquals("我家猫会握手了", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void videoPostGoesThroughTheSignatureAndTheUploadThenIsStored() throws Exception {
        Backend backend = Session.logIn("1001");
        PostEndpoints posts = backend.area(PostEndpoints.class);
        ReleaseVideoActivity publish = start(ReleaseVideoActivity.class);
        ((EditText) publish.findViewById(R.id.et_fa_quan)).setText("清唱一段");
        chooseTopic(publish, "唱歌打卡");

        tap(publish, R.id.iv_fa_shi);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_fa_dialog_shi));
        PictureSelector.setNextResult(Collections.singletonList(file("song.mp4", "VIDEO song")));
        // The delete icon shows only once a video is set.
        Wait.until("video chosen", () -> publish.findViewById(R.id.iv_fa_del).getVisibility() == android.view.View.VISIBLE);

        tap(publish, R.id.tv_base_menu);
        Wait.until("published", publish::isFinishing);
        assertEquals("发布成功", toast());
        // Exactly one signature request was made for the single video upload.
        assertEquals(1, posts.signatures.size());
        Map<String, Object> post = backend.store.posts.get(backend.store.posts.size() - 1);
        assertEquals("清唱一段", post.get("zone_content"));
        // The stored type is 2 for the video post, even though the screen's intent carried type 1.
        assertEquals("2", post.get("type"));
        assertEquals("唱歌打卡", post.get("topic"));
        Map<?, ?> video = (Map<?, ?>) post.get("video");
        assertTrue(String.valueOf(video.get("smurl")).startsWith("http://vod.example/"));
        assertTrue(String.valueOf(video.get("smurl")).endsWith("/song.mp4"));
        // The publish request carries the file id from the upload, and the store keeps it as the
        // video's Id.
        assertEquals(backend.last("/api/pushZone").get("videoFileId"), video.get("Id"));
    }
}
