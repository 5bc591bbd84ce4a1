package app.guide.core.ui.home;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

/**
 * Cancels the favorite-quiz dialog on its button; the observer argument is not kept.
 */
public class FavoriteQuizDialogListener implements DialogInterface.OnClickListener {

    public FavoriteQuizDialogListener(Observer observer) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
