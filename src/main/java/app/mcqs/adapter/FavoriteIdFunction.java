/*
 * Key function that turns a FavoriteMcqEntity into its mcqId; PracticeFavoritesObserver uses it to
 * key the favourites map by question id.
 */
package app.mcqs.adapter;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.function.Function;

public final class FavoriteIdFunction implements Function {

    public static final FavoriteIdFunction INSTANCE =
            new FavoriteIdFunction();

    @Override
    public final Object apply(Object obj) {
        FavoriteMcqEntity entity =
                (FavoriteMcqEntity) obj;
        return entity.mcqId;
    }
}
