/*
 * Shows an image loaded by Glide from the launching intent's data URI next to a note field, then
 * hands the note text back as RESULT_OK when a view is clicked or back is pressed. The caller
 * passes the starting note and an optional view-only flag as extras. The screen is kept in
 * full-screen mode by hiding the system UI in three places: in onResume, 500 ms after the window
 * regains focus, and on each global layout pass while the soft keyboard is judged to be closed.
 */
package address.verification.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sf.lbs.company.photographer.R;

public class PhotoViewNoteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created while the activity is constructed, so the delayed hide it posts runs on the main
     * thread.
     */
    private Handler handler = new Handler();
    private ImageView photoView;
    private EditText noteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbs_photo_view_note);
        photoView = (ImageView) findViewById(R.id.imageView);
        noteEditText = (EditText) findViewById(R.id.editTextPhotoNote);
        Uri dataUri = getIntent().getData();
        Glide.with(this).load(dataUri).into(photoView);

        String defaultNote = getIntent().getStringExtra(EXTRA_NOTE);
        boolean viewOnly = getIntent().getBooleanExtra(EXTRA_VIEW_ONLY, false);
        noteEditText.setText(defaultNote);
        // View-only mode removes the hint and the key listener, so the note is shown but cannot be
        // typed into. It is still returned on exit.
        if (viewOnly) {
            noteEditText.setHint(null);
            noteEditText.setKeyListener(null);
        }
        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;
                // If the visible frame ends well above the root view's bottom, the keyboard is
                // treated as open and the UI is left alone. For example, with a height of 2000 and
                // r.bottom of 1400, the gap is 600, which is more than 300, so nothing is hidden.
                if (!(keypadHeight > screenHeight * 0.15)) {
                    hideSystemUi();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The hide is deferred by 500 ms after focus returns rather than done at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemUi();
                }
            }, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    private void hideSystemUi() {
        // KITKAT and later get the IMMERSIVE flag as well. Older versions get the same set of
        // flags without it.
        this.getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        saveNoteAndFinish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It always goes through the save path, so leaving this way also
        // returns RESULT_OK.
        saveNoteAndFinish();
    }

    /**
     * Always reports RESULT_OK with the current text, even when it is unchanged or the screen is
     * view-only.
     */
    private void saveNoteAndFinish() {
        String newNote = noteEditText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NOTE, newNote);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This key is used both for the incoming default note and for the returned edited note.
     */
    public static final String EXTRA_NOTE = "note";

    public static final String EXTRA_VIEW_ONLY = "viewOnly";
}
