/*
 * Tests the video screen, reached either by paying for a post's video in a topic list or by
 * opening it directly with a URL the backend does not serve. Jzvd's static CURRENT_JZVD shows what
 * the player is playing. Saving downloads the file into a hudie folder on external storage, and
 * the save button is disabled while that runs.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.postRow;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.activity.home.search.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import backend.Backend;
import backend.PostEndpoints;
import cn.jzvd.Jzvd;

/** Watching and saving a video (VideoActivity). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void videoPlaysInThePlayerAndIsSavedToTheDevice() throws Exception {
        Backend backend = Session.logIn("1001");
        // The expected URL is post 2's video smurl, which is the same post tapped below.
        String url = (String) ((Map<?, ?>) backend.area(PostEndpoints.class).post("2").get("video")).get("smurl");
        TopicActivity topic = TopicPostsTest.openTopic("唱歌打卡");
        RecyclerView list = topic.findViewById(R.id.recycler);
        tap(postRow(list, "翻唱一首晴天").findViewById(R.id.iv_video));
        Wait.until("paid", () -> "已扣除10金币".equals(toast()));
        VideoActivity video = next(topic);

        assertNotNull("a player runs", Jzvd.CURRENT_JZVD);
        assertEquals(url, String.valueOf(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()));
        assertEquals(Jzvd.SCREEN_FULLSCREEN, Jzvd.CURRENT_JZVD.screen);

        // The check below expects exactly one .mp4 file in this folder, so it relies on the folder
        // being empty when the test starts.
        File dir = new File(Environment.getExternalStorageDirectory(), "hudie");
        tap(video, R.id.tv_save);
        assertEquals("正在保存视频…", toast());
        // The button is disabled while the save runs and enabled again once it ends.
        assertFalse(video.findViewById(R.id.tv_save).isEnabled());
        Wait.until("saved", () -> "保存成功".equals(toast()));
        assertTrue(video.findViewById(R.id.tv_save).isEnabled());
        File[] saved = dir.listFiles((d, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        // The file holds the backend's body for video/2.mp4, showing that the downloaded bytes
        // were written and not an empty file.
        assertEquals("VIDEO video/2.mp4", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoTheServerNoLongerHasIsNotSaved() throws Exception {
        Session.logIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "http://media.example/video/gone.mp4").putExtra("img", "");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        tap(video, R.id.tv_save);
        Wait.until("save failed", () -> "保存失败".equals(toast()));
        // After a failed save the button is enabled again, so another save can be tried.
        assertTrue(video.findViewById(R.id.tv_save).isEnabled());
    }
}
