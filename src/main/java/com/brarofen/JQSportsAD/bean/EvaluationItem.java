/*
 * Carries one evaluation index in both directions: id and indexName are only read from the list,
 * while indexId and evaluateScore are only written before the list is sent back.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * An evaluation item of a class (evaluate/indexList.json). The list goes back to the server as
 * scoreList JSON, each item with indexId and evaluateScore set.
 */
public class EvaluationItem {
    private int id;
    private String indexName;
    private int indexId;
    private double evaluateScore;

    public int getId() {
        return id;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public void setEvaluateScore(double evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
}
