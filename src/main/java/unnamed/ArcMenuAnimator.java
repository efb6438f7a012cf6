package unnamed;

import android.animation.ValueAnimator;

import com.sa90.materialarcmenu.ArcMenu;

/**
 * Each animation frame writes the animated float to menu.openFraction and asks for a new layout;
 * the animator must produce Float values or the cast fails.
 */
public class ArcMenuAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ArcMenu menu;

    public ArcMenuAnimator(ArcMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        menu.openFraction = (float) animation.getAnimatedValue();
        menu.requestLayout();
    }
}
