/*
 * Filters favorites down to one unit by comparing each entity's categoryId with the unit's id.
 */
package app.mcqs.adapter;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.function.Predicate;

/**
 * Keeps the favorites that belong to unit.
 */
public final class McqCategoryFilter implements Predicate<FavoriteMcqEntity> {

    public final SyllabusUnit unit;

    public McqCategoryFilter(SyllabusUnit unit) {
        this.unit = unit;
    }

    @Override
    public boolean test(FavoriteMcqEntity entity) {
        // A favorite's categoryId holds a unit id, so it is compared with unit.id rather than with
        // unit.categoryId.
        return entity.categoryId == unit.id;
    }
}
