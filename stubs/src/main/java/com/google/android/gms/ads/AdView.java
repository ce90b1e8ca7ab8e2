package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import f.g.b.c.a.f_2;

/** Stand-in for an ad banner (ad services are not rebuilt): a load shows a plain placeholder. */
public class AdView extends TextView {
    public f_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void a(f_2 request) {
        this.request = request;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.rgb(255, 236, 179));
        setVisibility(VISIBLE);
    }
}
