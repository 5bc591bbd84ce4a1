/*
 * Stream filter that passes an McqQuestion only when its favourite flag is exactly 1; a flag of 0,
 * or any other value, fails.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class FavoritePredicate implements Predicate {

    public static final FavoritePredicate INSTANCE =
            new FavoritePredicate();

    @Override
    public final boolean test(Object obj) {
        McqQuestion question =
                (McqQuestion) obj;
        return question.getFavorite() == 1;
    }
}
