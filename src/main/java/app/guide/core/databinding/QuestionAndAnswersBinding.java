/*
 * Gives the question-and-answers screen direct fields for its two cards, the favorite questions
 * and the interview questions.
 */
package app.guide.core.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The cards of fragment_question_and_answers.
 */
public class QuestionAndAnswersBinding {
    public final CardView cardViewFavoriteQuestions;
    public final CardView cardViewInterviewQuestions;

    /**
     * The root layout is accepted but not kept; only the two cards are stored.
     */
    public QuestionAndAnswersBinding(ConstraintLayout rootView, CardView cardViewFavoriteQuestions,
                                     CardView cardViewInterviewQuestions) {
        this.cardViewFavoriteQuestions = cardViewFavoriteQuestions;
        this.cardViewInterviewQuestions = cardViewInterviewQuestions;
    }
}
