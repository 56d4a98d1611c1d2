// Stand-in for play-services-oss-licenses' OssLicensesActivity (not served here): shows one
// licence text (intent extras "title" and "license") in a scrolling view and keeps its scroll
// position across recreation. The field names are those the app's shrunk code reads: c is the
// scroll view, d the text view, e the character offset to scroll back to.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public final class OssLicensesActivity extends AppCompatActivity {
    private static final String STATE_SCROLL_POS = "scroll_pos";

    public ScrollView c;
    public TextView d;
    public int e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        d = new TextView(this);
        String text = getIntent().getStringExtra("license");
        d.setText(text != null ? text : "");
        d.setTextIsSelectable(true);
        c = new ScrollView(this);
        c.addView(d);
        setContentView(c);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        e = savedInstanceState.getInt(STATE_SCROLL_POS);
        c.post(() -> {
            if (d.getLayout() != null) {
                c.scrollTo(0, d.getLayout().getLineTop(d.getLayout().getLineForOffset(e)));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (d.getLayout() != null) {
            outState.putInt(STATE_SCROLL_POS,
                    d.getLayout().getLineStart(d.getLayout().getLineForVertical(c.getScrollY())));
        }
    }
}
