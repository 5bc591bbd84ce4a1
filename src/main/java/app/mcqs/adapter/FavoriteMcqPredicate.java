/*
 * Tests a question against the owning fragment's favorites map, which is keyed by unit id and
 * question id together.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.AllFavoriteMcqsFragment;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps the questions of unit that are among the owning fragment's favorites.
 */
public final class FavoriteMcqPredicate implements Predicate<McqQuestion> {

    public final AllFavoriteMcqsFragment.FavoritesObserver owner;
    public final SyllabusUnit unit;

    public FavoriteMcqPredicate(AllFavoriteMcqsFragment.FavoritesObserver owner, SyllabusUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public boolean test(McqQuestion question) {
        // Keys come from FavoriteMcqKeys.key, so unit 68 and question 6801 look up "68_6801"; the
        // same question id under another unit does not match.
        return owner.fragment.favorites.containsKey(FavoriteMcqKeys.key(unit.id, question.getId()));
    }
}
