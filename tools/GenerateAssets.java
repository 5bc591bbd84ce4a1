// Writes the assets the app reads: the sealed questions of every syllabus unit (mcqs_2/), the placeholder
// question picture (mcq_images_2/) and the sealed notes page (notes/). Run it as the README says.

import app.common.AppUtils;
import app.mcqs.adapter.SyllabusUnit;
import app.mcqs.security.CipherKeyProvider;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;
import com.garnero.pst_jest_iba_test_teachers_guide.model.Notes;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.imageio.ImageIO;

/**
 * main sets the shared fields first, then calls unit once per syllabus file and write for the
 * notes page; unit and write rely on assets and des being set already.
 */
public class GenerateAssets {

    /**
     * Root directory every asset path is resolved against.
     */
    static Path assets;
    /**
     * One DES cipher in encrypt mode seals every question and the notes object; it must be
     * initialised before the first unit call.
     */
    static Cipher des;
    /**
     * File names already produced, so the generated loop does not overwrite the hand-written
     * units.
     */
    static Set<String> written = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // An optional first argument replaces the default root, which is relative to the working
        // directory.
        assets = Paths.get(args.length > 0 ? args[0] : "src/main/assets");
        // With only the algorithm name, the provider's default mode and padding are used.
        des = Cipher.getInstance("DES");
        des.init(Cipher.ENCRYPT_MODE, CipherKeyProvider.getKey());

        // id, question, answer, choices (answer among them), solution note or null, picture or null
        unit("GS_C4_Unit_1.txt", 1, new Object[][]{
                {101, "Which organ pumps blood around the body?", "Heart", "Heart|Lungs|Stomach|Brain",
                        "The <b>heart</b> is a muscle that pumps blood through the blood vessels.", null},
                {102, "How many bones are there in the body of an adult?", "206", "206|106|306|256", null, null},
                {103, "Which sense organ helps us to smell?", "Nose", "Eye|Ear|Nose|Tongue|Skin",
                        "The <i>nose</i> is the sense organ of smell.", null},
                {104, "Look at the picture. Which organs help us to breathe?", "Lungs", "Lungs|Kidneys|Liver", null,
                        "gs_c4_u1_lungs"},
                {105, "Which organ controls all the activities of the body?", "Brain",
                        "Brain|Heart|Liver|Kidney|Skin|Muscles", null, null}});
        unit("GS_C4_Unit_2.txt", 2, new Object[][]{
                {201, "Which of these is a living thing?", "Tree", "Tree|Stone|Chair|Water", null, null},
                {202, "What do green plants need to make their food?", "Sunlight", "Sunlight|Soil only|Darkness",
                        "Green plants make food by <b>photosynthesis</b>, using sunlight, water and carbon dioxide.", null},
                {203, "Which gas do animals take in when they breathe?", "Oxygen",
                        "Oxygen|Carbon dioxide|Nitrogen|Hydrogen", null, null},
                {204, "Becoming bigger from young to adult is called:", "Growth",
                        "Growth|Movement|Excretion|Respiration", null, null}});
        unit("GS_C4_Unit_3.txt", 3, new Object[][]{
                {301, "Rice and bread are rich in which nutrient?", "Carbohydrates",
                        "Carbohydrates|Proteins|Vitamins|Minerals",
                        "<b>Carbohydrates</b> give the body the energy it needs.", null},
                {302, "Which nutrient helps the body to grow and repair itself?", "Proteins",
                        "Proteins|Fats|Carbohydrates", null, null},
                {303, "Lack of vitamin C causes which disease?", "Scurvy", "Scurvy|Rickets|Night blindness|Goitre",
                        "Fresh fruits such as oranges and lemons are rich in <b>vitamin C</b>.", null},
                {304, "Which of these is a healthy habit?", "Washing hands before meals",
                        "Washing hands before meals|Eating sweets all day|Sleeping very late", null, null}});
        // Hand-written ids follow the same unitId*100+n scheme as the generated ones, e.g. 6801
        // for unit 68, so ids stay unique across units.
        unit("GEO_C6_Unit_1.txt", 68, new Object[][]{
                {6801, "Which planet do we live on?", "Earth", "Earth|Mars|Venus|Jupiter", null, null},
                {6802, "How long does the Earth take to spin once on its axis?", "About 24 hours",
                        "About 24 hours|About 365 days|About 30 days",
                        "One turn of the Earth on its axis makes <b>one day and one night</b>.", null},
                {6803, "What does the Earth's journey around the Sun cause?", "Seasons",
                        "Seasons|Day and night|Tides|Earthquakes",
                        "The tilted Earth going around the Sun in a year gives the <b>seasons</b>.", null},
                {6804, "Counting from the Sun, which planet is the Earth?", "Third",
                        "First|Second|Third|Fourth|Fifth", null, null},
                {6805, "Which imaginary line divides the Earth into northern and southern halves?", "Equator",
                        "Equator|Prime Meridian|Tropic of Cancer", null, null}});

        // every other unit: three questions worked out from the syllabus table itself
        List<SyllabusUnit> units = SyllabusUnit.defaultUnits();
        Function<SyllabusUnit, String> subject = unit -> unit.subject;
        // Grade 0 stands for units shared by all classes.
        Function<SyllabusUnit, String> className = unit -> unit.grade == 0 ? "Combined Classes" : "Class " + unit.grade;
        // distinct keeps first-seen order, so the pools, and with them the picked wrong choices,
        // follow the order of the syllabus table.
        List<String> subjects = units.stream().map(subject).distinct().collect(Collectors.toList());
        List<String> classes = units.stream().map(className).distinct().collect(Collectors.toList());
        // Titles are not made distinct; choices skips repeats itself.
        List<String> titles = units.stream().map(unit -> unit.title).collect(Collectors.toList());
        for (SyllabusUnit unit : units) {
            // Units already written above keep their hand-written questions.
            if (written.contains(unit.fileName)) continue;
            // a unit of the same title elsewhere makes its subject and class right answers too
            List<SyllabusUnit> sameTitle = units.stream().filter(other -> other.title.equals(unit.title)).collect(Collectors.toList());
            String quoted = "the unit \"" + unit.title + "\"";
            String unitClass = className.apply(unit);
            // The three questions get ids unit.id*100+1 to +3, and the answer slot shifts with
            // each: for unit 5, slots 5%4=1, 6%4=2 and 7%4=3.
            unit(unit.fileName, unit.id, new Object[][]{
                    {unit.id * 100 + 1, "Which subject does " + quoted + " belong to?", unit.subject,
                            choices(subjects, unit.subject, sameTitle.stream().map(subject).collect(Collectors.toList()), unit.id), null, null},
                    {unit.id * 100 + 2, "Which class studies " + quoted + "?", unitClass,
                            choices(classes, unitClass, sameTitle.stream().map(className).collect(Collectors.toList()), unit.id + 1), null, null},
                    {unit.id * 100 + 3, "Which is unit " + unit.unitNumber + " of " + unit.subject + " in " + unitClass + "?",
                            unit.title, choices(titles, unit.title, List.of(unit.title), unit.id + 2), null, null}});
        }

        // placeholder picture: one solid shape
        BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        // White 160x100 background with an 80-pixel circle placed at the centre (x 40 to 120, y 10
        // to 90).
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 100);
        g.setColor(new Color(0xE57373));
        g.fillOval(40, 10, 80, 80);
        g.dispose();
        Files.createDirectories(assets.resolve("mcq_images_2"));
        // The file name is question 104's picture value with a .jpg extension.
        ImageIO.write(image, "jpg", assets.resolve("mcq_images_2/gs_c4_u1_lungs.jpg").toFile());

        // the notes page: HTML, AES-encrypted and Base64-encoded, sealed in a Notes object
        AppUtils.setKey("AES_KEY_PLACEHOLDER");
        // PKCS5 padding pads the HTML bytes up to a whole number of 16-byte AES blocks.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        aes.init(Cipher.ENCRYPT_MODE, AppUtils.secretKey);
        String html = "<h2>Teaching Methods</h2>"
                + "<p>A teacher picks the method that suits the lesson and the class.</p><ul>"
                + "<li><b>Lecture method</b>: the teacher explains and the students listen.</li>"
                + "<li><b>Discussion method</b>: students share ideas on a topic under the teacher's guidance.</li>"
                + "<li><b>Demonstration method</b>: the teacher shows how something is done.</li>"
                + "<li><b>Project method</b>: students learn by completing a task together.</li></ul>";
        Notes notes = new Notes();
        // Layers from inside out: HTML, UTF-8 bytes, AES, Base64 text held in Notes, then the
        // whole Notes sealed with DES; a reader must undo them in reverse.
        notes.setNotes(Base64.getEncoder().encodeToString(aes.doFinal(html.getBytes(StandardCharsets.UTF_8))));
        // A single SealedObject is written here, whereas each unit file holds an ArrayList of
        // them.
        write(assets.resolve("notes/teaching_methods"), new SealedObject(notes, des));
    }

    /** The answer among the next three values of pool after it that are not right answers too, joined by "|". */
    static String choices(List<String> pool, String answer, List<String> right, int answerAt) {
        // Walks pool from just after the answer, wrapping with the modulo, and keeps the first
        // three values that are neither right answers nor already picked. Example: pool
        // [A,B,C,D,E], answer D, right [D], answerAt 6 gives E, A, B, then D inserted at 6%4=2:
        // "E|A|D|B". The pool needs at least three such values, or the loop does not end.
        List<String> choices = new ArrayList<>();
        for (int i = pool.indexOf(answer) + 1; choices.size() < 3; i++) {
            String value = pool.get(i % pool.size());
            if (!right.contains(value) && !choices.contains(value)) choices.add(value);
        }
        // With three wrong choices present, any index from 0 to 3 is a valid insert position.
        choices.add(answerAt % 4, answer);
        return String.join("|", choices);
    }

    /**
     * Marks the file as written, seals each row as one McqQuestion and writes all of them as one
     * list.
     */
    static void unit(String fileName, int unitId, Object[][] rows) throws Exception {
        written.add(fileName);
        ArrayList<SealedObject> sealed = new ArrayList<>();
        for (Object[] row : rows) {
            // Fields are filled by reflection, so each name must match a declared field of
            // McqQuestion or getDeclaredField throws.
            McqQuestion question = new McqQuestion();
            set(question, "id", row[0]);
            set(question, "categoryId", unitId);
            set(question, "questionText", row[1]);
            set(question, "answer", row[2]);
            set(question, "choices", new ArrayList<>(Arrays.asList(((String) row[3]).split("\\|"))));
            set(question, "solutionNote", row[4]);
            set(question, "mcqImage", row[5]);
            // SealedObject serialises the question and then encrypts it, so McqQuestion has to be
            // Serializable.
            sealed.add(new SealedObject(question, des));
        }
        write(assets.resolve("mcqs_2/" + fileName), sealed);
    }

    static void set(McqQuestion question, String name, Object value) throws Exception {
        // setAccessible lets private fields be written; Field.set unboxes an Integer into an int
        // field.
        Field field = McqQuestion.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(question, value);
    }

    static void write(Path path, Serializable object) throws Exception {
        // Missing parent directories are created; newOutputStream with no options creates or
        // truncates the file, so a rerun overwrites the earlier asset.
        Files.createDirectories(path.getParent());
        try (OutputStream out = Files.newOutputStream(path); ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(object);
        }
    }
}
