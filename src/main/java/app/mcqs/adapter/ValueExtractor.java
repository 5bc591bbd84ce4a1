package app.mcqs.adapter;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.function.Function;

public final class ValueExtractor implements Function {

    public static final ValueExtractor instance = new ValueExtractor();

    // Maps a favorite entry to its key field
    @Override
    public final Object apply(Object o) {
        // Any non-FavoriteMcqEntity throws ClassCastException; null throws NullPointerException.
        return ((FavoriteMcqEntity) o).key;
    }
}
