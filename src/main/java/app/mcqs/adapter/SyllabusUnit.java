/*
 * Builds the fixed catalog of syllabus units, where each record pairs a subject, grade, unit
 * number, title and category with the name of the text file that holds that unit's questions. The
 * static factory defaultUnits makes a new list of new records on each call, so a caller can sort,
 * filter or edit its copy without changing what later calls return. Records are plain public-field
 * holders with no checks. The only rules are the ones the hard-coded data keeps: distinct ids, and
 * a categoryId that always pairs with the same category text.
 */
package app.mcqs.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable record whose fields are all public and set by the constructor. With no equals or
 * hashCode override, two records holding the same data are still unequal under equals and hash
 * separately.
 */
public class SyllabusUnit {
    /**
     * Catalog-wide identifier that is distinct for each entry in defaultUnits. Ids do not follow
     * list order: Social Studies grade 4 uses 57 to 60 yet sits between General Science ids 10 and
     * 11.
     */
    public int id;
    /**
     * Needed alongside grade and unitNumber to pick out one unit, because unitNumber repeats. For
     * example, grade 4 has a unit 1 in both General Science and Social Studies.
     */
    public String subject; // e.g., "General Science"
    /**
     * Graded entries follow prefix_C<grade>_Unit_<unitNumber>.txt, so grade 7 Geography unit 3
     * gives GEO_C7_Unit_3.txt. Grade 0 entries use free-form lowercase names instead.
     */
    public String fileName; // e.g., GS_C4_Unit_1.txt
    /**
     * School class from 4 to 8 for curriculum units. 0 marks units tied to no class: English,
     * Urdu, Pak Studies and Islamiat.
     */
    public int grade;
    /**
     * 1-based position that restarts at 1 for each subject within a grade. It is also embedded in
     * the file name of graded entries.
     */
    public int unitNumber;
    /**
     * Urdu entries add Unicode-escaped text after their English words, and History entries carry
     * chapter labels such as "History 6th Ch 1".
     */
    public String title;   // e.g., Understanding Ourselves
    /**
     * The other codes used in defaultUnits are 4 Social Studies, 5 Geography, 6 Islamiat, 7
     * Pakistan Studies, 8 History, 11 English and 12 Urdu. Each code appears with only one
     * category text.
     */
    public int categoryId; // 1=Biology,2=Chemistry,3=Physics,10=Space
    /**
     * Passed separately from categoryId, so nothing keeps the two in step when a new entry is
     * added.
     */
    public String category;

    /**
     * Stores each argument straight into its field with no validation. Nulls, negative numbers and
     * repeated ids are kept exactly as given.
     */
    public SyllabusUnit(int id, String subject, String fileName, int grade, int unitNumber, String title, int categoryId, String category) {
        this.id = id;
        this.subject = subject;
        this.fileName = fileName;
        this.grade = grade;
        this.unitNumber = unitNumber;
        this.title = title;
        this.categoryId = categoryId;
        this.category = category;
    }

    /**
     * Declared to return ArrayList rather than List, so callers get index access and mutation
     * directly. Entries come in grade order 4 to 8 and then grade 0. Within a grade they come in
     * fixed subject blocks, and that order is the list order callers see.
     */
    public static ArrayList<SyllabusUnit> defaultUnits() {
        // Starts empty and grows as entries are appended. Nothing sorts it afterwards.
        ArrayList<SyllabusUnit> list = new ArrayList<>();
        // Class 4 (General Science)
        list.add(new SyllabusUnit(1, "General Science", "GS_C4_Unit_1.txt", 4, 1, "Understanding Ourselves", 1, "Biology"));
        // In grade 4 General Science the id equals the unit number for units 1 to 10, so this unit
        // 2 has id 2.
        list.add(new SyllabusUnit(2, "General Science", "GS_C4_Unit_2.txt", 4, 2, "Characterstics and Needs of Living things", 1, "Biology"));
        list.add(new SyllabusUnit(3, "General Science", "GS_C4_Unit_3.txt", 4, 3, "Food and Health", 1, "Biology"));
        list.add(new SyllabusUnit(4, "General Science", "GS_C4_Unit_4.txt", 4, 4, "Living things and their Environment", 1, "Biology"));
        list.add(new SyllabusUnit(5, "General Science", "GS_C4_Unit_5.txt", 4, 5, "Matter and its states", 2, "Chemistry"));
        list.add(new SyllabusUnit(6, "General Science", "GS_C4_Unit_6.txt", 4, 6, "Heat and its measurement", 2, "Chemistry"));
        list.add(new SyllabusUnit(7, "General Science", "GS_C4_Unit_7.txt", 4, 7, "Force and Machines", 3, "Physics"));
        list.add(new SyllabusUnit(8, "General Science", "GS_C4_Unit_8.txt", 4, 8, "Introduction to Sound", 3, "Physics"));
        list.add(new SyllabusUnit(9, "General Science", "GS_C4_Unit_9.txt", 4, 9, "Electricity and Magnetism", 3, "Physics"));
        // Each grade's last General Science unit uses categoryId 10 rather than Physics or another
        // science code. That holds for unit 10 in grades 4 and 5 and unit 12 in grades 6 to 8.
        list.add(new SyllabusUnit(10,"General Science", "GS_C4_Unit_10.txt", 4, 10, "Movements of the Earth", 10, "Space Exploration"));
        // Social Studies Class 4 units (4)
        list.add(new SyllabusUnit(57, "Social Studies", "SS_C4_Unit_1.txt", 4, 1, "The Globe & Map Skills", 4, "Social Studies"));
        // These units reuse unit numbers 1 to 4, which General Science already has at grade 4. Any
        // lookup must therefore match subject as well as grade and unitNumber.
        list.add(new SyllabusUnit(58, "Social Studies", "SS_C4_Unit_2.txt", 4, 2, "Life of Hazrat Muhammad (PBUH) & Pious Caliphs", 4, "Social Studies"));
        list.add(new SyllabusUnit(59, "Social Studies", "SS_C4_Unit_3.txt", 4, 3, "Our Land & People", 4, "Social Studies"));
        list.add(new SyllabusUnit(60, "Social Studies", "SS_C4_Unit_4.txt", 4, 4, "Government & its governance", 4, "Social Studies"));

        // Class 5 (General Science)
        list.add(new SyllabusUnit(11, "General Science", "GS_C5_Unit_1.txt", 5, 1, "Classification of Living Things", 1, "Biology"));
        // Grade 5 General Science ids are 10 plus the unit number, so unit 2 here is id 12.
        list.add(new SyllabusUnit(12, "General Science", "GS_C5_Unit_2.txt", 5, 2, "Microorganisms", 1, "Biology"));
        list.add(new SyllabusUnit(13, "General Science", "GS_C5_Unit_3.txt", 5, 3, "Seed Structure & Germination", 1, "Biology"));
        list.add(new SyllabusUnit(14, "General Science", "GS_C5_Unit_4.txt", 5, 4, "Environmental Pollution", 1, "Biology"));
        list.add(new SyllabusUnit(15, "General Science", "GS_C5_Unit_5.txt", 5, 5, "Matter & changes in its states", 2, "Chemistry"));
        list.add(new SyllabusUnit(16, "General Science", "GS_C5_Unit_6.txt", 5, 6, "Forces & Machines", 3, "Physics"));
        list.add(new SyllabusUnit(17, "General Science", "GS_C5_Unit_7.txt", 5, 7, "Properties and Behavior of light", 3, "Physics"));
        list.add(new SyllabusUnit(18, "General Science", "GS_C5_Unit_8.txt", 5, 8, "Electricity & Magnetism", 3, "Physics"));
        // Follows the same grade 5 rule: 10 plus unit 10 gives id 20, in file GS_C5_Unit_10.txt.
        list.add(new SyllabusUnit(20, "General Science", "GS_C5_Unit_10.txt", 5, 10, "Solar System", 10, "Space Exploration"));
        // Social Studies Class 5 units (7)
        list.add(new SyllabusUnit(61, "Social Studies", "SS_C5_Unit_1.txt", 5, 1, "Map Skills", 4, "Social Studies"));
        // Social Studies ids continue straight on from grade 4's 57 to 60, running from 61 to 67
        // for units 1 to 7.
        list.add(new SyllabusUnit(62, "Social Studies", "SS_C5_Unit_2.txt", 5, 2, "Physical Region", 4, "Social Studies"));
        list.add(new SyllabusUnit(63, "Social Studies", "SS_C5_Unit_3.txt", 5, 3, "Climate", 4, "Social Studies"));
        list.add(new SyllabusUnit(64, "Social Studies", "SS_C5_Unit_4.txt", 5, 4, "History", 4, "Social Studies"));
        list.add(new SyllabusUnit(65, "Social Studies", "SS_C5_Unit_5.txt", 5, 5, "System of Government in our Country", 4, "Social Studies"));
        list.add(new SyllabusUnit(66, "Social Studies", "SS_C5_Unit_6.txt", 5, 6, "Means of Communication & Culture", 4, "Social Studies"));
        list.add(new SyllabusUnit(67, "Social Studies", "SS_C5_Unit_7.txt", 5, 7, "Economics", 4, "Social Studies"));

        // Class 6 (General Science) – 12 Chapters
        list.add(new SyllabusUnit(21, "General Science", "GS_C6_Unit_1.txt", 6, 1, "Cellular Organization of Plants and Animals", 1, "Biology"));
        // Grade 6 General Science ids are 20 plus the unit number, so unit 2 is id 22 and unit 12
        // is id 32.
        list.add(new SyllabusUnit(22, "General Science", "GS_C6_Unit_2.txt", 6, 2, "Sense Organs", 1, "Biology"));
        list.add(new SyllabusUnit(23, "General Science", "GS_C6_Unit_3.txt", 6, 3, "Photosynthesis & Respiration in Plants", 1, "Biology"));
        list.add(new SyllabusUnit(24, "General Science", "GS_C6_Unit_4.txt", 6, 4, "Environment & Interaction", 1, "Biology"));
        list.add(new SyllabusUnit(25, "General Science", "GS_C6_Unit_5.txt", 6, 5, "Atoms, Molecules, Mixture & Compound", 2, "Chemistry"));
        list.add(new SyllabusUnit(26, "General Science", "GS_C6_Unit_6.txt", 6, 6, "Air", 2, "Chemistry"));
        list.add(new SyllabusUnit(27, "General Science", "GS_C6_Unit_7.txt", 6, 7, "Solution and Suspension", 2, "Chemistry"));
        list.add(new SyllabusUnit(28, "General Science", "GS_C6_Unit_8.txt", 6, 8, "Energy & its forms", 3, "Physics"));
        list.add(new SyllabusUnit(29, "General Science", "GS_C6_Unit_9.txt", 6, 9, "Forces & Machines", 3, "Physics"));
        list.add(new SyllabusUnit(30, "General Science", "GS_C6_Unit_10.txt", 6, 10, "Properties of Light", 3, "Physics"));
        list.add(new SyllabusUnit(31, "General Science", "GS_C6_Unit_11.txt", 6, 11, "Investigating Sound", 3, "Physics"));
        list.add(new SyllabusUnit(32, "General Science", "GS_C6_Unit_12.txt", 6, 12, "Space & Satellites", 10, "Space Exploration"));

        // History Class 6 (5)
        list.add(new SyllabusUnit(106, "History", "HIST_C6_Unit_1.txt", 6, 1, "History 6th Ch 1", 8, "History"));
        // History ids run in blocks of five per grade from 106. The id is 106 + 5 × (grade − 6) +
        // (unit − 1), so grade 7 unit 3 is 106 + 5 + 2 = 113.
        list.add(new SyllabusUnit(107, "History", "HIST_C6_Unit_2.txt", 6, 2, "History 6th Ch 2", 8, "History"));
        list.add(new SyllabusUnit(108, "History", "HIST_C6_Unit_3.txt", 6, 3, "History 6th Ch 3", 8, "History"));
        list.add(new SyllabusUnit(109, "History", "HIST_C6_Unit_4.txt", 6, 4, "History 6th Ch 4", 8, "History"));
        list.add(new SyllabusUnit(110, "History", "HIST_C6_Unit_5.txt", 6, 5, "History 6th Ch 5", 8, "History"));
        // Geography Class 6 (8)
        list.add(new SyllabusUnit(68, "Geography", "GEO_C6_Unit_1.txt", 6, 1, "Earth as a planet", 5, "Geography"));
        // Geography ids begin at 68 for grade 6 unit 1. They continue through grade 7 (76 to 86)
        // and grade 8 (87 to 94) without gaps.
        list.add(new SyllabusUnit(69, "Geography", "GEO_C6_Unit_2.txt", 6, 2, "Globe, Maps and their uses", 5, "Geography"));
        list.add(new SyllabusUnit(70, "Geography", "GEO_C6_Unit_3.txt", 6, 3, "Earth as a home for human beings", 5, "Geography"));
        list.add(new SyllabusUnit(71, "Geography", "GEO_C6_Unit_4.txt", 6, 4, "Rocks", 5, "Geography"));
        list.add(new SyllabusUnit(72, "Geography", "GEO_C6_Unit_5.txt", 6, 5, "Major Land Features", 5, "Geography"));
        list.add(new SyllabusUnit(73, "Geography", "GEO_C6_Unit_6.txt", 6, 6, "Landscapes of Pakistan", 5, "Geography"));
        list.add(new SyllabusUnit(74, "Geography", "GEO_C6_Unit_7.txt", 6, 7, "World Population", 5, "Geography"));
        list.add(new SyllabusUnit(75, "Geography", "GEO_C6_Unit_8.txt", 6, 8, "Human Settlements", 5, "Geography"));

        // Class 7 (General Science) – 12 Chapters
        list.add(new SyllabusUnit(33, "General Science", "GS_C7_Unit_1.txt", 7, 1, "Human Organ System", 1, "Biology"));
        // Grade 7 General Science ids are 32 plus the unit number, so unit 2 is id 34. Unit 5 is
        // filed under Biology with categoryId 1.
        list.add(new SyllabusUnit(34, "General Science", "GS_C7_Unit_2.txt", 7, 2, "Transport in Human and Plants", 1, "Biology"));
        list.add(new SyllabusUnit(35, "General Science", "GS_C7_Unit_3.txt", 7, 3, "Reproduction in Plants", 1, "Biology"));
        list.add(new SyllabusUnit(36, "General Science", "GS_C7_Unit_4.txt", 7, 4, "Environment & Feeding Relationship", 1, "Biology"));
        list.add(new SyllabusUnit(37, "General Science", "GS_C7_Unit_5.txt", 7, 5, "Water", 1, "Biology"));
        list.add(new SyllabusUnit(38, "General Science", "GS_C7_Unit_6.txt", 7, 6, "Structure of an Atom", 2, "Chemistry"));
        list.add(new SyllabusUnit(39, "General Science", "GS_C7_Unit_7.txt", 7, 7, "Physical & Chemical Changes & Processes", 2, "Chemistry"));
        list.add(new SyllabusUnit(40, "General Science", "GS_C7_Unit_8.txt", 7, 8, "Transmission of Heat", 3, "Physics"));
        list.add(new SyllabusUnit(41, "General Science", "GS_C7_Unit_9.txt", 7, 9, "Dispersion of Light", 3, "Physics"));
        list.add(new SyllabusUnit(42, "General Science", "GS_C7_Unit_10.txt", 7, 10, "Sound Waves", 3, "Physics"));
        list.add(new SyllabusUnit(43, "General Science", "GS_C7_Unit_11.txt", 7, 11, "Circuits & Electric Current", 3, "Physics"));
        list.add(new SyllabusUnit(44, "General Science", "GS_C7_Unit_12.txt", 7, 12, "Investigating the Space", 10, "Space Exploration"));

        // History Class 7 (5)
        list.add(new SyllabusUnit(111, "History", "HIST_C7_Unit_1.txt", 7, 1, "History 7th Ch 1", 8, "History"));
        // Grade 7 History takes ids 111 to 115, the middle block of the 106 to 120 History range.
        list.add(new SyllabusUnit(112, "History", "HIST_C7_Unit_2.txt", 7, 2, "History 7th Ch 2", 8, "History"));
        list.add(new SyllabusUnit(113, "History", "HIST_C7_Unit_3.txt", 7, 3, "History 7th Ch 3", 8, "History"));
        list.add(new SyllabusUnit(114, "History", "HIST_C7_Unit_4.txt", 7, 4, "History 7th Ch 4", 8, "History"));
        list.add(new SyllabusUnit(115, "History", "HIST_C7_Unit_5.txt", 7, 5, "History 7th Ch 5", 8, "History"));
        // Geography Class 7 (11)
        list.add(new SyllabusUnit(76, "Geography", "GEO_C7_Unit_1.txt", 7, 1, "Physical State of the Earth", 5, "Geography"));
        // Grade 7 Geography has eleven units, so its file names run from GEO_C7_Unit_1.txt up to
        // GEO_C7_Unit_11.txt.
        list.add(new SyllabusUnit(77, "Geography", "GEO_C7_Unit_2.txt", 7, 2, "Denudation", 5, "Geography"));
        list.add(new SyllabusUnit(78, "Geography", "GEO_C7_Unit_3.txt", 7, 3, "Introduction to Atmosphere", 5, "Geography"));
        list.add(new SyllabusUnit(79, "Geography", "GEO_C7_Unit_4.txt", 7, 4, "Atmospheric Temperature", 5, "Geography"));
        list.add(new SyllabusUnit(80, "Geography", "GEO_C7_Unit_5.txt", 7, 5, "Atmospheric Pressure and Wind Circulation", 5, "Geography"));
        list.add(new SyllabusUnit(81, "Geography", "GEO_C7_Unit_6.txt", 7, 6, "Atmospheric Humidity and Precipitation", 5, "Geography"));
        list.add(new SyllabusUnit(82, "Geography", "GEO_C7_Unit_7.txt", 7, 7, "Agriculture", 5, "Geography"));
        list.add(new SyllabusUnit(83, "Geography", "GEO_C7_Unit_8.txt", 7, 8, "Mining and Power Resources", 5, "Geography"));
        list.add(new SyllabusUnit(84, "Geography", "GEO_C7_Unit_9.txt", 7, 9, "Industry", 5, "Geography"));
        list.add(new SyllabusUnit(85, "Geography", "GEO_C7_Unit_10.txt", 7, 10, "Trade", 5, "Geography"));
        list.add(new SyllabusUnit(86, "Geography", "GEO_C7_Unit_11.txt", 7, 11, "Means of Transport", 5, "Geography"));

        // Class 8 (General Science) – 12 Chapters
        list.add(new SyllabusUnit(45, "General Science", "GS_C8_Unit_1.txt", 8, 1, "Nervous System", 1, "Biology"));
        // Grade 8 General Science ids are 44 plus the unit number, ending at id 56 for unit 12.
        // That is the last General Science id.
        list.add(new SyllabusUnit(46, "General Science", "GS_C8_Unit_2.txt", 8, 2, "Heredity in Organisms", 1, "Biology"));
        list.add(new SyllabusUnit(47, "General Science", "GS_C8_Unit_3.txt", 8, 3, "Biotechnology", 1, "Biology"));
        list.add(new SyllabusUnit(48, "General Science", "GS_C8_Unit_4.txt", 8, 4, "Pollution & their effect on Environment", 1, "Biology"));
        list.add(new SyllabusUnit(49, "General Science", "GS_C8_Unit_5.txt", 8, 5, "Chemical Reactions", 2, "Chemistry"));
        list.add(new SyllabusUnit(50, "General Science", "GS_C8_Unit_6.txt", 8, 6, "Acids, Alkalis & Salts", 2, "Chemistry"));
        list.add(new SyllabusUnit(51, "General Science", "GS_C8_Unit_7.txt", 8, 7, "Force & Pressure", 3, "Physics"));
        list.add(new SyllabusUnit(52, "General Science", "GS_C8_Unit_8.txt", 8, 8, "Measurement of Physical Quantities", 3, "Physics"));
        list.add(new SyllabusUnit(53, "General Science", "GS_C8_Unit_9.txt", 8, 9, "Sources & Effects of Heat Energy", 3, "Physics"));
        list.add(new SyllabusUnit(54, "General Science", "GS_C8_Unit_10.txt", 8, 10, "Lenses", 3, "Physics"));
        list.add(new SyllabusUnit(55, "General Science", "GS_C8_Unit_11.txt", 8, 11, "Electricity in Action", 3, "Physics"));
        list.add(new SyllabusUnit(56, "General Science", "GS_C8_Unit_12.txt", 8, 12, "Exploring Space", 10, "Space Exploration"));

        // Geography Class 8 (8)
        list.add(new SyllabusUnit(87, "Geography", "GEO_C8_Unit_1.txt", 8, 1, "Maps and Diagrams", 5, "Geography"));
        // At grade 8, Geography comes before History in the list, while at grades 6 and 7 History
        // comes first. Code that groups by list position sees a different subject order here.
        list.add(new SyllabusUnit(88, "Geography", "GEO_C8_Unit_2.txt", 8, 2, "Agents of Landform Change", 5, "Geography"));
        list.add(new SyllabusUnit(89, "Geography", "GEO_C8_Unit_3.txt", 8, 3, "Ocean", 5, "Geography"));
        list.add(new SyllabusUnit(90, "Geography", "GEO_C8_Unit_4.txt", 8, 4, "Natural Disaster", 5, "Geography"));
        list.add(new SyllabusUnit(91, "Geography", "GEO_C8_Unit_5.txt", 8, 5, "Major Environmental Problems", 5, "Geography"));
        list.add(new SyllabusUnit(92, "Geography", "GEO_C8_Unit_6.txt", 8, 6, "Natural Region", 5, "Geography"));
        list.add(new SyllabusUnit(93, "Geography", "GEO_C8_Unit_7.txt", 8, 7, "Neighbouring Regions of Pakistan", 5, "Geography"));
        list.add(new SyllabusUnit(94, "Geography", "GEO_C8_Unit_8.txt", 8, 8, "Introduction to Modern Technology in Geography", 5, "Geography"));
        // History Class 8 (5)
        list.add(new SyllabusUnit(116, "History", "HIST_C8_Unit_1.txt", 8, 1, "History 8th Ch 1", 8, "History"));
        // Grade 8 History holds ids 116 to 120, which closes the History id range.
        list.add(new SyllabusUnit(117, "History", "HIST_C8_Unit_2.txt", 8, 2, "History 8th Ch 2", 8, "History"));
        list.add(new SyllabusUnit(118, "History", "HIST_C8_Unit_3.txt", 8, 3, "History 8th Ch 3", 8, "History"));
        list.add(new SyllabusUnit(119, "History", "HIST_C8_Unit_4.txt", 8, 4, "History 8th Ch 4", 8, "History"));
        list.add(new SyllabusUnit(120, "History", "HIST_C8_Unit_5.txt", 8, 5, "History 8th Ch 5", 8, "History"));
        
        // Languages units (grade=0)
        // English grammar (Synonyms, Antonyms, Prepositions, Active & Passive, Idioms & Phrases)
        list.add(new SyllabusUnit(100, "English", "eng_synonyms.txt", 0, 1, "Synonyms", 11, "English"));
        // English units use grade 0 with unitNumber 1 to 5. Their ids, 100 to 104, fall between
        // the Urdu ids 95 to 99 and Pak Studies 105.
        list.add(new SyllabusUnit(101, "English", "eng_antonyms.txt", 0, 2, "Antonyms", 11, "English"));
        list.add(new SyllabusUnit(102, "English", "eng_prepositions.txt", 0, 3, "Prepositions", 11, "English"));
        list.add(new SyllabusUnit(103, "English", "eng_active_passive.txt", 0, 4, "Active & Passive Voice", 11, "English"));
        list.add(new SyllabusUnit(104, "English", "eng_idioms_phrases.txt", 0, 5, "Idioms & Phrases", 11, "English"));

        // Urdu grammar (Urdu), split into topic files (grade=0)
        list.add(new SyllabusUnit(95, "Urdu", "urdu_grammar.txt", 0, 1, "Urdu Grammar \u0627\u0631\u062f\u0648 \u06af\u0631\u0627\u0626\u0645\u0631", 12, "Urdu"));
        // The Unicode escapes keep the source file ASCII while the String still holds the
        // non-Latin characters at run time. The English words come first in each title.
        list.add(new SyllabusUnit(96, "Urdu", "urdu_synonyms.txt", 0, 2, "Synonyms \u0645\u062a\u0631\u0627\u062f\u0641\u0627\u062a", 12, "Urdu"));
        list.add(new SyllabusUnit(97, "Urdu", "urdu_antonyms.txt", 0, 3, "Antonyms \u0645\u062a\u0638\u0627\u062f", 12, "Urdu"));
        list.add(new SyllabusUnit(98, "Urdu", "urdu_sing_plu.txt", 0, 4, "Singular/Plural \u0648\u0627\u062d\u062f/\u062c\u0645\u0639", 12, "Urdu"));
        list.add(new SyllabusUnit(99, "Urdu", "urdu_masc_fem.txt", 0, 5, "Masculine/Feminine \u0645\u0630\u06a9\u0631/\u0645\u0648\u0626\u0646\u062b", 12, "Urdu"));

        // Pakistan Studies and Islamiat (grade=0)
        list.add(new SyllabusUnit(105, "Pak Studies", "pak_studies.txt", 0, 1, "Pak Studies Combined MCQs", 7, "Pakistan Studies"));
        // Pak Studies and Islamiat each have a single unit numbered 1 at grade 0, told apart only
        // by subject, file name and id. 121 is the highest id in the list.
        list.add(new SyllabusUnit(121, "Islamiat", "islamiat.txt", 0, 1, "Islamiat Combined MCQs", 6, "Islamiat"));

        // Hands back the whole list of 120 entries. Each call gives the caller its own list and
        // its own record objects.
        return list;
    }
}
