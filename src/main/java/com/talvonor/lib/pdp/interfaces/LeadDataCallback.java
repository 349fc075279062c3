package com.talvonor.lib.pdp.interfaces;

/**
 * Implemented by the screen that asks the lead questions; each step hands it its answer. quit is
 * true when the user left the questions at that step.
 */
public interface LeadDataCallback {
    void onMoveInDate(String moveInDate, boolean quit);

    void onBeds(String beds, boolean quit);

    void onIncome(String income, boolean quit);

    void onCreditScore(String creditScore, boolean quit);

    /**
     * Eviction is the last question, so there is no quit flag; answering it ends the questions.
     */
    void onEvicted(String evicted);
}
