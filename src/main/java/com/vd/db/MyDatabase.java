/*
 * Reads idioms from a SQLite database bundled as an app asset, through SQLiteAssetHelper. Pattern
 * searches return pages of id and text pairs for lists, while the lookup methods fill a single
 * WordData with id, text, meaning and sentence by exact text, by id, or by alphabetical neighbour.
 * When both tries of a query throw, the method falls through to an empty result instead of
 * throwing. Lookups that find no row return a WordData in the state its no-argument constructor
 * leaves it.
 */
package com.vd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vd.constants.AppConstants;
import com.vd.dto.WordData;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

	public static String dbname = "idioms_hindi.sqlite";

	public MyDatabase(Context context) {
		super(context, dbname, null, DataBaseHelper1.DATABASE_VERSION);
		// With forced upgrade set, raising DATABASE_VERSION replaces the installed copy with the
		// bundled asset instead of running upgrade scripts.
		setForcedUpgrade();
	}

	/**
	 * Opening a readable database once makes the helper copy the asset on first run; it is closed
	 * straight after because only that side effect is wanted.
	 */
	public void loadDataBaseInitially() {
		getReadableDatabase().close();
	}

	/**
	 * Index 2 is MEANING in the four-column projections used by the lookups below.
	 */
	private String getMeaning(Cursor cursor) {
		return cursor.getString(2);
	}

	/**
	 * Returns up to MAX_RECS matches ordered by idiom text, starting offset rows in; for example
	 * offset 50 with MAX_RECS 50 gives the limit "50,50", the second page. Each WordData holds
	 * only text and id.
	 */
	public ArrayList<WordData> fetchWordListAccToPattern(String pattern, int offset){

		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<WordData> wordList = new ArrayList<>();

		String[] columnsSearch = new String[]{  DataBaseHelper1.MEMBER_ID,
				DataBaseHelper1.IDIOM_TEXT };

		String columnSelect = DataBaseHelper1.IDIOM_TEXT + " like ?";

		String[] columnSelectClause = new String[1];

		// One character matches idioms starting with it ("a" becomes "a%"), while longer input
		// matches anywhere ("ab" becomes "%ab%"); empty input becomes "%%" and matches every row.
		if(pattern.length() == 1){
			columnSelectClause[0] = pattern + "%";
		}else{
			columnSelectClause[0] = "%" + pattern + "%";
		}

		Cursor cursorSearch = null;

		// a failed query is retried once before giving up
		try{
			cursorSearch =
					db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
							null, null, DataBaseHelper1.IDIOM_TEXT, offset + "," + AppConstants.MAX_RECS);

		}catch(Exception e){
			try{

				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null, DataBaseHelper1.IDIOM_TEXT, offset + "," + AppConstants.MAX_RECS);


			}catch(Exception e1){
				e1.printStackTrace();
			}

		}

		// A null cursor means both tries failed, which leaves the list empty.
		if (cursorSearch != null)
			cursorSearch.moveToFirst();

		if (cursorSearch != null)
			while (!cursorSearch.isAfterLast()) {

				// Column 0 is the id and column 1 the text, following columnsSearch.
				wordList.add(new WordData(cursorSearch.getString(1), cursorSearch.getInt(0)));
				cursorSearch.moveToNext();
			}

		if (cursorSearch != null)
			cursorSearch.close();

		return wordList;
	}

	/**
	 * Finds an idiom whose text equals word exactly, keeping at most one row.
	 */
	public WordData fetchWordData(String word){

		SQLiteDatabase db = this.getReadableDatabase();

		WordData wordData = new WordData();

		String[] columnsSearch = new String[]{  DataBaseHelper1.MEMBER_ID,
				DataBaseHelper1.IDIOM_TEXT, DataBaseHelper1.MEANING, DataBaseHelper1.SENTENCE };

		String columnSelect = DataBaseHelper1.IDIOM_TEXT + " = ? ";

		// Concatenating with an empty string turns a null word into the text "null", so the query
		// still gets a bound value.
		String[] columnSelectClause = new String[]{ "" + word};

		Cursor cursorSearch = null;

		try{
			cursorSearch =
					db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
							null, null, null, "1");

		}catch(Exception e){
			try{

				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null, null, "1");


			}catch(Exception e1){
				e1.printStackTrace();
			}

		}

		if (cursorSearch != null)
			cursorSearch.moveToFirst();

		// With limit 1 this loop runs at most once; with no row the returned WordData keeps its
		// default fields.
		if (cursorSearch != null)
			while (!cursorSearch.isAfterLast()) {

				wordData.setWord(cursorSearch.getString(1));
				wordData.setMeaning(cursorSearch.getString(2));
				wordData.setSentence(cursorSearch.getString(3));
				wordData.setWordId(cursorSearch.getInt(0));

				cursorSearch.moveToNext();
			}

		if (cursorSearch != null)
			cursorSearch.close();

		return wordData;
	}

	/**
	 * Selects rows whose id is at or above wordId and keeps the first one the query returns; the
	 * query sets no ordering.
	 */
	public WordData fetchWordDataFromId(int wordId){

		SQLiteDatabase db = this.getReadableDatabase();

		WordData wordData = new WordData();

		String[] columnsSearch = new String[]{  DataBaseHelper1.MEMBER_ID,
				DataBaseHelper1.IDIOM_TEXT, DataBaseHelper1.MEANING, DataBaseHelper1.SENTENCE };

		String columnSelect = DataBaseHelper1.MEMBER_ID + ">=?";

		String[] columnSelectClause = new String[]{ "" + wordId};

		Cursor cursorSearch = null;

		try{
			cursorSearch =
					db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
							null, null, null, "1");

		}catch(Exception e){
			try{

				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null, null, "1");


			}catch(Exception e1){
				e1.printStackTrace();
			}

		}

		if (cursorSearch != null)
			cursorSearch.moveToFirst();

		if (cursorSearch != null)
			while (!cursorSearch.isAfterLast()) {

				wordData.setWord(cursorSearch.getString(1));
				wordData.setMeaning(cursorSearch.getString(2));
				wordData.setSentence(cursorSearch.getString(3));
				wordData.setWordId(cursorSearch.getInt(0));

				cursorSearch.moveToNext();
			}

		if (cursorSearch != null)
			cursorSearch.close();

		return wordData;
	}

	/**
	 * Same exact-text lookup as fetchWordData, but binds word directly rather than through string
	 * concatenation.
	 */
	public WordData fetchWordDataBookMark(String word){

		SQLiteDatabase db = this.getReadableDatabase();

		WordData wordData = new WordData();

		String[] columnsSearch = new String[]{  DataBaseHelper1.MEMBER_ID,
				DataBaseHelper1.IDIOM_TEXT, DataBaseHelper1.MEANING, DataBaseHelper1.SENTENCE };

		String columnSelect = DataBaseHelper1.IDIOM_TEXT + " = ? ";

		String[] columnSelectClause = new String[]{ word};

		Cursor cursorSearch = null;

		try{
			cursorSearch =
					db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
							null, null, null, "1");

		}catch(Exception e){
			try{

				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null, null, "1");


			}catch(Exception e1){
				e1.printStackTrace();
			}

		}

		if (cursorSearch != null)
			cursorSearch.moveToFirst();

		if (cursorSearch != null)
			while (!cursorSearch.isAfterLast()) {

				wordData.setWord(cursorSearch.getString(1));
				wordData.setMeaning(cursorSearch.getString(2));
				wordData.setSentence(cursorSearch.getString(3));
				wordData.setWordId(cursorSearch.getInt(0));

				cursorSearch.moveToNext();
			}

		if (cursorSearch != null)
			cursorSearch.close();

		return wordData;
	}

	/**
	 * Returns the idiom that sorts just after word when wordType is NEXT, or just before it
	 * otherwise; e.g. for NEXT, rows whose text is greater than word are sorted ascending and the
	 * first is kept. With nothing beyond that end of the table the WordData stays empty.
	 */
	public WordData fetchNextPrevWord(String word, int wordType, int currentId){

		SQLiteDatabase db = this.getReadableDatabase();

		WordData wordData = new WordData();

		String[] columnsSearch = new String[]{  DataBaseHelper1.MEMBER_ID,
				DataBaseHelper1.IDIOM_TEXT, DataBaseHelper1.MEANING, DataBaseHelper1.SENTENCE };

		String columnSelect = null;

		if (wordType == AppConstants.WORD_TYPE.NEXT) {
			columnSelect = DataBaseHelper1.IDIOM_TEXT + " > ? ";
		} else {
			columnSelect = DataBaseHelper1.IDIOM_TEXT + " < ? ";
		}

		String[] columnSelectClause = new String[]{ word};

		Cursor cursorSearch = null;

		// The two branches differ only in sort direction, which must match the comparison so the
		// single kept row is the nearest neighbour rather than the farthest.
		if (wordType == AppConstants.WORD_TYPE.NEXT) {
			try {
				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null,
								DataBaseHelper1.IDIOM_TEXT + " ASC", "1");

			} catch (Exception e) {

				try {

					cursorSearch =
							db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
									null, null,
									DataBaseHelper1.IDIOM_TEXT + " ASC", "1");


				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}

		} else {

			try {
				cursorSearch =
						db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
								null, null,
								DataBaseHelper1.IDIOM_TEXT + " DESC", "1");

			} catch (Exception e) {

				try {

					cursorSearch =
							db.query(DataBaseHelper1.TABLE_MEMBER, columnsSearch, columnSelect, columnSelectClause,
									null, null,
									DataBaseHelper1.IDIOM_TEXT + " DESC", "1");


				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}


		}

		if (cursorSearch != null)
			cursorSearch.moveToFirst();

		if (cursorSearch != null)
			while (!cursorSearch.isAfterLast()) {

				wordData.setWord(cursorSearch.getString(1));
				wordData.setMeaning(cursorSearch.getString(2));
				wordData.setSentence(cursorSearch.getString(3));
				wordData.setWordId(cursorSearch.getInt(0));

				cursorSearch.moveToNext();
			}

		if (cursorSearch != null)
			cursorSearch.close();

		return wordData;
	}
}
