/*
 * Stream action that sets the favourite flag of each McqQuestion it receives to 1;
 * PracticeFavoritesObserver applies it to the questions its predicate keeps.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class MarkFavoriteConsumer implements Consumer
{

    public static final MarkFavoriteConsumer INSTANCE =   new MarkFavoriteConsumer();


    @Override
    public final void accept(Object obj) {
        McqQuestion question =
                (McqQuestion) obj;
        question.setFavorite(1);
    }
}
