// Stand-in for the ScratchView library (not served here): a grey cover of 10x10 cells that touches scratch off.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.Arrays;

public class ScratchView extends View {
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);
        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final int CELLS = 10;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint paint = new Paint();
    private IRevealListener listener;
    private int count;

    public ScratchView(Context context) { this(context, null); }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) { this.listener = listener; }

    public void mask() {
        Arrays.fill(scratched, false);
        count = 0;
        invalidate();
    }

    // A view of 0 size uses 1x1 cells, so touch coordinates still map onto the grid.
    private static float cell(int size) { return size > 0 ? size / (float) CELLS : 1f; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratch((int) Math.floor(event.getX() / cell(getWidth())),
                    (int) Math.floor(event.getY() / cell(getHeight())));
        }
        return true;
    }

    // Clears the touched cell and its eight neighbours.
    private void scratch(int col, int row) {
        int before = count;
        for (int r = Math.max(row - 1, 0); r <= Math.min(row + 1, CELLS - 1); r++) {
            for (int c = Math.max(col - 1, 0); c <= Math.min(col + 1, CELLS - 1); c++) {
                if (!scratched[r * CELLS + c]) {
                    scratched[r * CELLS + c] = true;
                    count++;
                }
            }
        }
        if (count == before) return;
        invalidate();
        if (listener == null) return;
        listener.onRevealPercentChangedListener(this, count / (float) scratched.length);
        if (count == scratched.length) listener.onRevealed(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cell(getWidth()), h = cell(getHeight());
        for (int i = 0; i < scratched.length; i++) {
            int c = i % CELLS, r = i / CELLS;
            if (!scratched[i]) canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, paint);
        }
    }
}
