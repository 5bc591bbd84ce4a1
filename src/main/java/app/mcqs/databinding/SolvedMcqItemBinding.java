/*
 * Keeps direct references to the views of one solved-question row: the card root, the favorite,
 * picture and share icons, the choices group, and the counter, note and question texts. The
 * constructor receives every view of the row but stores only these.
 */
package app.mcqs.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of list_item_solved_mcqs that the adapter uses.
 */
public class SolvedMcqItemBinding {
    public final CardView root;
    public final ImageView imageViewFavorite;
    public final ImageView imageViewMcq;
    public final ImageView imageViewShare;
    public final RadioGroup radioGroupMcqs;
    public final TextView textViewCounter;
    public final TextView textViewSolutionNote;
    public final TextView tvHeadingSolutionNote;
    public final TextView tvQuestion;

    /**
     * The two buttons and the six radio buttons are not stored; of the choice views, only
     * radioGroupMcqs stays reachable from this object.
     */
    public SolvedMcqItemBinding(CardView root, Button buttonMcqImage, Button buttonSolutionNote,
                                ImageView imageViewFavorite, ImageView imageViewMcq, ImageView imageViewShare,
                                RadioButton radioA, RadioButton radioB, RadioButton radioC, RadioButton radioD,
                                RadioButton radioE, RadioButton radioF, RadioGroup radioGroupMcqs,
                                TextView textViewCounter, TextView textViewSolutionNote,
                                TextView tvHeadingSolutionNote, TextView tvQuestion) {
        this.root = root;
        this.imageViewFavorite = imageViewFavorite;
        this.imageViewMcq = imageViewMcq;
        this.imageViewShare = imageViewShare;
        this.radioGroupMcqs = radioGroupMcqs;
        this.textViewCounter = textViewCounter;
        this.textViewSolutionNote = textViewSolutionNote;
        this.tvHeadingSolutionNote = tvHeadingSolutionNote;
        this.tvQuestion = tvQuestion;
    }
}
