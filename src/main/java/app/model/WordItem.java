/*
 * Record pairing a word with its answer, an ID and an integer index. The fields are public and
 * also have accessors, so the same data can be read or written either way.
 */
package app.model;

/**
 * Model with public fields and accessors. getWords and setWords read and write the field word.
 */
public class WordItem {
    public WordItem() {
    }

    public String id,answer;
    public String word;
    public  int index;
    /**
     * Argument order is word, answer, id, index, unlike the field declarations; the words argument
     * goes into the field word.
     */
    public WordItem(String words,String answer,String id,int index){
        this.word = words;
        this.answer = answer;
        this.id = id;
        this.index = index;
    }
    public String getWords(){
        return word;
    }
    public void setWords(String words){
        this.word = words;
    }
    public String getAnswer(){
        return answer;
    }
    public void setAnswer(String answer){
        this.answer = answer;
    }
    public String getId(){
        return id;
    }
    public void setId(String id){
        this.id = id;
    }
    public int getIndex(){
        return index;
    }
    public void setIndex(int index){
        this.index = index;
    }

}
