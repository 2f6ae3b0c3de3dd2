package com.cytatec.game.vasdolly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderUtilTest {

    @Test
    public void channelComesFromTheApkCommentElseNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk("渠道9" + "\u0007\u0000" + "ltlovezh").getPath();
        assertEquals("渠道9", ChannelReaderUtil.getChannel(app));

        app.getApplicationInfo().sourceDir = apk(null).getPath();
        assertNull(ChannelReaderUtil.getChannel(app));
    }

    private static File apk(String comment) throws Exception {
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment(comment);
        }
        return file;
    }
}
