package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Measures how much of a view's area is visible on screen.
 */
public class ViewAreaMeasurer {
    private final double visibleFraction;

    private ViewAreaMeasurer(double visibleFraction) {
        this.visibleFraction = visibleFraction;
    }

    /**
     * inset is a margin in pixels trimmed from each edge of the visible part before it is measured,
     * so only what lies that far inside counts; 0 measures the view as it is. A view that is not
     * shown or has no size measures 0.
     */
    public static ViewAreaMeasurer measure(View view, int inset) {
        Rect visible = new Rect();
        double area = (double) view.getWidth() * view.getHeight();
        if (!view.isShown() || area == 0 || !view.getGlobalVisibleRect(visible)) {
            return new ViewAreaMeasurer(0);
        }
        visible.inset(inset, inset);
        double visibleArea = (double) Math.max(0, visible.width()) * Math.max(0, visible.height());
        return new ViewAreaMeasurer(visibleArea / area);
    }

    public double getVisibleFraction() {
        return visibleFraction;
    }
}
