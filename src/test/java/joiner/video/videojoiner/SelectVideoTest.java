/*
 * Exercises selectVideo's grid of chosen clips. open() grants the storage and internet permissions
 * and builds the screen. add() walks one clip through fab_add, the file picker and the trimmer.
 * move() sends a touch at a tile's centre to the DynamicGridView, and done() fills the name dialog
 * and confirms it. The one test adds, rejects, reorders, deletes, caps and returns clips, reopens
 * with the returned list, then leaves by the home button, checking the screen's path and bitmaps
 * lists against the grid.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import joiner.video.videojoiner.DynamicGrid.DynamicGridView;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {
    final Application app = RuntimeEnvironment.getApplication();
    selectVideo screen;

    selectVideo open(Intent intent) {
        // Granted before the screen is built, so the permission check in add() finds them granted
        // and goes straight on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        return screen = Robolectric.buildActivity(selectVideo.class, intent).setup().get();
    }

    /** Presses add; Dexter finds the permissions granted, then the picker and the trimmer answer. */
    void add(String file) {
        screen.findViewById(R.id.fab_add).performClick();
        // Lets the permission callback posted to the main looper run, which is what starts the
        // picker.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Either intent may be absent when the screen refuses the add, and each step is then
        // skipped instead of failing the helper.
        if (picker != null) {
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
            Intent trimmer = shadowOf(screen).getNextStartedActivity();
            if (trimmer != null) {
                shadowOf(screen).receiveResult(trimmer, Activity.RESULT_OK, new Intent().putExtra("path", file));
            }
        }
    }

    void move(DynamicGridView grid, int action, View tile) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are the tile's centre, taken from its position and size within the grid.
        grid.onTouchEvent(MotionEvent.obtain(now, now, action, tile.getX() + tile.getWidth() / 2f, tile.getY() + tile.getHeight() / 2f, 0));
    }

    void done(String name) {
        screen.findViewById(R.id.btn_done).performClick();
        // The latest dialog is the one opened by btn_done; its userinput field takes the name
        // before the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.userinput)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clipsAreAddedArrangedDeletedAndReturned() throws Exception {
        String a = Host.clip("a.mp4", 320, 240, 1, true), b = Host.clip("b.mp4", 160, 120, 1, true);
        open(new Intent(app, selectVideo.class));
        DynamicGridView grid = screen.findViewById(R.id.dynamic_grid);
        add(a);
        add(b);
        assertEquals(2, grid.getAdapter().getCount());

        // No notes.avi is created; the refusal toast is expected for the .avi path.
        add(new File(a).getParent() + "/notes.avi");
        assertEquals("Only mp4 videos are supported", ShadowToast.getTextOfLatestToast());

        Bitmap first = screen.bitmaps.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A long press on tile 0, then a move and a release over tile 1, drags the first clip onto
        // the second.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        move(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        move(grid, MotionEvent.ACTION_UP, grid.getChildAt(1));
        // The drag swaps the two paths, and the same Bitmap object must follow clip a to index 1
        // in both the list and the adapter, so reordering moves bitmaps in step with the paths.
        assertEquals(Arrays.asList(b, a), screen.path);
        assertSame(first, screen.bitmaps.get(1));
        assertSame(first, grid.getAdapter().getItem(1));

        // Selecting tile 0 (clip b) and deleting leaves only a.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        screen.findViewById(R.id.fab_delete).performClick();
        assertEquals(Arrays.asList(a), screen.path);

        // Adding b, a, b, a after a gives five clips a, b, a, b, a; a sixth add is refused with a
        // toast and the count stays 5.
        for (int i = 0; i < 4; i++) {
            add(i % 2 == 0 ? b : a);
        }
        add(b);
        assertEquals("You can onl y select 5 videos", ShadowToast.getTextOfLatestToast());
        assertEquals(5, grid.getAdapter().getCount());

        // An empty name must leave no result, so the screen stays open for a second try.
        done("");
        assertNull(shadowOf(screen).getResultIntent());
        done("holiday");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String[] returned = shadowOf(screen).getResultIntent().getStringArrayExtra("Path");
        assertArrayEquals(new String[]{a, b, a, b, a}, returned);

        String c = Host.clip("c.mp4", 160, 120, 1, true);
        // Reopening with the returned array refills the grid. Position 0 is selected with no view
        // and deleted, and c is added at the end, giving b, a, b, a, c with one bitmap per clip.
        open(new Intent(app, selectVideo.class).putExtra("Path", returned));
        grid = screen.findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.fab_delete).performClick();
        add(c);
        assertArrayEquals(new Object[]{b, a, b, a, c}, screen.path.toArray());
        assertEquals(5, screen.bitmaps.size());

        // Home only asks first: the screen stays open until the dialog's positive button is
        // pressed.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertFalse(screen.isFinishing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
