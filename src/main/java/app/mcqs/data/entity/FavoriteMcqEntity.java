package app.mcqs.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/**
 * One favorited question, stored by question id and the id of the unit it belongs to.
 */
@Entity(tableName = "favorite_mcqs")
public class FavoriteMcqEntity {

    @PrimaryKey(autoGenerate = true)
    public int key;
    public int mcqId;
    public int categoryId;
    public LocalDateTime addedAt;

    public FavoriteMcqEntity(int mcqId, int categoryId, LocalDateTime addedAt) {
        this.mcqId = mcqId;
        this.categoryId = categoryId;
        this.addedAt = addedAt;
    }
}
