// Stand-in for the LuckyWheel library (not served here): a frame holding the PielView; spins are started in code.
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.List;
import rubikstudio.library.model.LuckyItem;

/**
 * Fills itself with one PielView and forwards the data, round count and listener to it;
 * touchEnabled is only stored.
 */
public class LuckyWheelView extends FrameLayout {
    public interface LuckyRoundItemSelectedListener {
        void onItemSelected(int index);
    }

    public final PielView pielView;
    private boolean touchEnabled = true;

    public LuckyWheelView(Context context) { this(context, null); }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<LuckyItem> items) { pielView.setData(items); }
    public void setRound(int round) { pielView.setRound(round); }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener l) { pielView.onRotationEnd = l; }
}
