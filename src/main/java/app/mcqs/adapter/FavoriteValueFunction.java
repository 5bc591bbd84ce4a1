package app.mcqs.adapter;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.function.Function;

/**
 * Maps a FavoriteMcqEntity to its categoryId; any other input type throws ClassCastException.
 */
public final class FavoriteValueFunction implements Function {

    public static final FavoriteValueFunction INSTANCE =
            new FavoriteValueFunction();

    @Override
    public final Object apply(Object obj) {
        FavoriteMcqEntity entity =
                (FavoriteMcqEntity) obj;
        return entity.categoryId;
    }
}
