/*
 * Decides for each unit whether it has favorites by checking its id against the favorites map of
 * the fragment reached through the owning observer.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.FavoriteCategoriesFragment;

import java.util.function.Predicate;

/**
 * Keeps the units that have favorites in the owning fragment's mcqsByCategory.
 */
public final class FavoriteCategoryPredicate implements Predicate<SyllabusUnit> {

    public final FavoriteCategoriesFragment.FavoritesObserver owner;

    public FavoriteCategoryPredicate(FavoriteCategoriesFragment.FavoritesObserver owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(SyllabusUnit unit) {
        // The map is read on each call, so filtering again after it changes can give a different
        // result.
        return owner.fragment.mcqsByCategory.containsKey(unit.id);
    }
}
