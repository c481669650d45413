/*
 * Drives UiProgressDialog on a started activity and reads the shown dialogs through Robolectric's
 * shadows. It checks the default message, the spinner style and that the dialog cannot be
 * cancelled. It then checks that a second show opens a new dialog and closes the first, and that
 * cancel closes the one that is current.
 */
package com.tortetec.diaoyu2.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.tortetec.diaoyu2.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UiProgressDialogTest {

    @Test
    public void showsASpinnerThatBackCannotCancelAndASecondShowReplacesTheFirst() {
        UiProgressDialog dialog = new UiProgressDialog(Game.start());
        dialog.show();
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("正在读取数据，请稍候...", shadowOf(first).getMessage().toString());
        assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(first).getProgressStyle());
        // Not cancelable means the back key cannot close the dialog.
        assertFalse(shadowOf(first).isCancelable());

        dialog.show("保存中");
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        // show(message) creates a new dialog instead of changing the old one's text, and the first
        // one is closed.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertEquals("保存中", shadowOf(second).getMessage().toString());
        // cancel acts on the latest dialog only, which is the one still open here.
        dialog.cancel();
        assertFalse(second.isShowing());
    }
}
