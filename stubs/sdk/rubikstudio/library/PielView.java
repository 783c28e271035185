// Stand-in for the LuckyWheel library (not served here): the pie of prizes, item 0 at the top.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import java.util.List;
import rubikstudio.library.model.LuckyItem;

/**
 * Draws the items as equal pie slices, item 0 centred at the top; rotateTo turns the view round
 * full turns plus the remaining angle to the target, decreasing for a negative direction, over
 * three seconds, then passes the index to the listener.
 */
public class PielView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items = List.of();
    private int round = 3;
    LuckyWheelView.LuckyRoundItemSelectedListener onRotationEnd;

    public PielView(Context context) { this(context, null); }

    public PielView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) { this.round = round; }
    public int getLuckyItemListSize() { return items.size(); }

    public void rotateTo(int index, int direction, boolean startSlow) {
        if (items.isEmpty()) return;
        animate().cancel();
        float from = (getRotation() % 360 + 360) % 360;
        float to = (-index * 360f / items.size() % 360 + 360) % 360; // the rotation that puts item index at the top
        setRotation(from);
        float end = direction < 0 ? from - round * 360 - (from - to + 360) % 360
                : from + round * 360 + (to - from + 360) % 360;
        // withEndAction runs once, and not at all if the next rotateTo cancels this turn.
        animate().rotation(end).setDuration(3000)
                .setInterpolator(startSlow ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator())
                .withEndAction(() -> { if (onRotationEnd != null) onRotationEnd.onItemSelected(index); }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, sweep = 360f / Math.max(items.size(), 1);
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, -90 + (i - 0.5f) * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90 + i * sweep);
            if (item.text != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(item.text, oval.centerX() + (float) Math.cos(middle) * r * 0.6f,
                        oval.centerY() + (float) Math.sin(middle) * r * 0.6f, paint);
            }
        }
    }
}
