package app.mcqs.adapter;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.function.Function;

/**
 * Keys a favorite by its unit and question, e.g. "68_6801"; FavoriteMcqPredicate builds the same
 * key for a question.
 */
public final class FavoriteMcqKeys {

    public static final Function<FavoriteMcqEntity, String> KEY =
            entity -> key(entity.categoryId, entity.mcqId);

    public static String key(int categoryId, int mcqId) {
        return categoryId + "_" + mcqId;
    }
}
