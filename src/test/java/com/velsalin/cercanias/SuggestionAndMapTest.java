/*
 * Covers SuggestionActivity and PhotoViewerActivity. The send button enables only when both the
 * email and the comment hold text. A successful send pushes one comment line, clears the form and
 * shows a dialog whose positive button finishes the activity. Offline, a connection dialog appears
 * and closes on retry or cancel without sending. The viewer must show the drawable passed under
 * PHOTO_VIEWER, zoom its ZoomClass image on a two-finger spread and finish on the home item.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.velsalin.cercanias.ui.SuggestionActivity;
import com.velsalin.cercanias.ui.photoViewer.PhotoViewerActivity;
import com.velsalin.cercanias.ui.photoViewer.ZoomClass;
import com.velsalin.cercanias.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

// J10 suggestion and J6 map viewer
@RunWith(RobolectricTestRunner.class)
public class SuggestionAndMapTest {

    /**
     * Nucleus "10" is stored first. The asserts trace the button staying disabled until the second
     * field gets text.
     */
    private static SuggestionActivity openFilled() {
        prefs().setNucleusId("10");
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.etEmail);
        EditText comment = activity.findViewById(R.id.etComment);
        assertFalse(activity.findViewById(R.id.btAction).isEnabled());
        email.setText("ana@example.com");
        assertFalse(activity.findViewById(R.id.btAction).isEnabled());
        comment.setText("Más trenes");
        assertTrue(activity.findViewById(R.id.btAction).isEnabled());
        return activity;
    }

    @Test
    public void sendPushesTheSuggestionClearsTheBoxesAndGoesBack() {
        SuggestionActivity activity = openFilled();
        // The count is taken first, since the list may already hold entries from earlier tests.
        int before = values("comments").size();

        click(activity.findViewById(android.R.id.content), R.id.btAction);

        List<String> after = values("comments");
        assertEquals(before + 1, after.size());
        // Expected line: the email, a yyyy-MM-dd HH:mm:ss timestamp and the comment, joined by " -
        // ".
        assertTrue(after.get(after.size() - 1), after.get(after.size() - 1).matches("ana@example\\.com - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d - Más trenes"));
        assertEquals("", ((EditText) activity.findViewById(R.id.etEmail)).getText().toString());
        assertFalse(activity.findViewById(R.id.btAction).isEnabled());
        // The positive button of the dialog shown after sending finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineRetryAndCancelCloseTheConnectionDialog() {
        SuggestionActivity activity = openFilled();
        offline();
        int before = values("comments").size();
        // Each pass reopens the dialog with a new send attempt and closes it with one button.
        // Neither sends, so the count is unchanged and the activity stays open.
        for (int button : new int[]{R.id.btRetry, R.id.btCancel}) {
            click(activity.findViewById(android.R.id.content), R.id.btAction);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.getWindow().getDecorView(), button);
            assertFalse(dialog.isShowing());
        }
        assertEquals(before, values("comments").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mapViewerShowsThePassedMapZoomsWithAPinchAndGoesBack() {
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
                new Intent(app(), PhotoViewerActivity.class).putExtra(Constants.PHOTO_VIEWER, R.drawable.img_mapa_madrid)).setup().get();
        ZoomClass map = viewer.findViewById(R.id.ivZoom);
        assertEquals(R.drawable.img_mapa_madrid, shadowOf(map.getDrawable()).getCreatedFromResId());
        // Lays the view out at 400 by 400 px so the touch points fall inside it.
        map.layout(0, 0, 400, 400);

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        // Both fingers stay on y 200. The first step uses only x 180; once the second finger
        // lands, the gap grows from 100 to 200 to 300 px, a threefold spread, while the test needs
        // only a scale above 1.2.
        float[][] steps = {{180, 220}, {150, 250}, {100, 300}, {50, 350}};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = steps[i][0];
            coords[1].x = steps[i][1];
            coords[0].y = coords[1].y = 200;
            // Step 0 is ACTION_DOWN with one pointer; step 1 is POINTER_DOWN with pointer index 1
            // shifted into the action's index bits; later steps are MOVE with two pointers, spaced
            // 20 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            if (i == 1)
                action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, i == 0 ? 1 : 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        float[] values = new float[9];
        // MSCALE_X in the image matrix holds the horizontal scale after the gesture.
        map.getImageMatrix().getValues(values);
        assertTrue("zoomed in", values[Matrix.MSCALE_X] > 1.2f);

        // The home item in the action bar finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
