/*
 * Holds the four dashboard cards as final fields, so a screen can reach them directly instead of
 * looking each one up by id; the constructor only copies references.
 */
package app.guide.core.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

/**
 * The cards of dashboard_design_two.
 */
public class DashboardBinding {
    public final CardView cardViewClassWise;
    public final CardView cardViewMcqs;
    public final CardView cardViewMockTests;
    public final CardView cardViewSubjectWise;

    /**
     * The root scroll view and the app icon view are accepted but not stored, so only the four
     * cards are reachable afterwards.
     */
    public DashboardBinding(ScrollView rootView, CardView cardViewClassWise, CardView cardViewMcqs,
                            CardView cardViewMockTests, CardView cardViewSubjectWise, ImageView imageViewAppIcon) {
        this.cardViewClassWise = cardViewClassWise;
        this.cardViewMcqs = cardViewMcqs;
        this.cardViewMockTests = cardViewMockTests;
        this.cardViewSubjectWise = cardViewSubjectWise;
    }
}
