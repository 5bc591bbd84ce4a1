package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps the questions whose id is a key of the practice fragment's favorites.
 */
public final class PracticeFavoritePredicate implements Predicate<McqQuestion> {

    public final PracticeFavoritesObserver observer;

    public PracticeFavoritePredicate(PracticeFavoritesObserver observer) {
        this.observer = observer;
    }

    @Override
    public boolean test(McqQuestion question) {
        return observer.fragment.favorites.containsKey(question.getId());
    }
}
