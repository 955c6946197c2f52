/*
 * Estimates the equity of a poker hand as a percentage from a string of cards, where the first two
 * cards are treated apart from the cards after them. computeEquity loads and classifies the full
 * card set with classifyHand, then does the same for the later cards alone. fillDistribution turns
 * each result into chances over ten hand types, using recursive draw-probability helpers, a
 * straight-odds lookup and overlap reductions. It then walks the types from best to worst: it adds
 * the share where the full set beats the later cards, plus a rankShare-weighted share where the
 * two tie. All state lives in static arrays that loadHand and loadSecondHand overwrite, so each
 * step reads what the step before it left, and initTables must run before any scoring.
 */
package com.bellatro.texasmatefree;

public final class HoldemOdds2 {

    /**
     * Percent chances indexed by hand type 1 (high card) to 10 (royal flush), with slot 0 unused,
     * for the full card set; fillDistribution makes slots 1..10 sum to 100.
     */
    public static float[] handOneProbs = new float[11];
    /**
     * Same layout, for the hand the cards after the first two make on their own.
     */
    public static float[] handTwoProbs = new float[11];
    /**
     * Tie-break ranks from classifyHand, with the ace as 14, led by the rank that defines the type
     * and then the kickers; unused slots stay 0.
     */
    public static int[] handOneRanks = new int[5];
    public static int[] handTwoRanks = new int[5];
    /**
     * Types as classifyHand numbers them: 1 high card, 2 pair, 3 two pair, 4 trips, 5 straight, 6
     * flush, 7 full house, 8 quads, 9 straight flush, 10 royal flush.
     */
    public static int handOneType = 0;
    public static int handTwoType = 0;
    /**
     * Set by computeEquity from the first two cards with the ace as 14: the higher rank, each
     * card's rank and their mean, all read by the tie-break shares.
     */
    private static int highRank = 0;
    private static int firstCardRank = 0;
    private static int secondCardRank = 0;
    private static float averageCardRank = 0;
    /**
     * Highest rank held in the suit with the most cards; it is the flush tie-break when the full
     * set is not a flush.
     */
    private static int bestStraightHigh = 0;
    /**
     * Cards per suit, where slots 1..4 are the suits every scan reads.
     */
    private static byte[] suitCounts = new byte[5];
    /**
     * Cards per rank with the ace at 1; slot 14 is copied from slot 1 so that run scans see the
     * ace both below 2 and above 13.
     */
    public static byte[] rankCounts = new byte[15];
    /**
     * Presence per suit and rank, with slot 14 mirroring slot 1 as in rankCounts.
     */
    private static boolean[][] suitRankPresent = new boolean[5][15];
    /**
     * Counts of the first two cards only. loadSecondHand sets them and only loadHand clears them,
     * so they are zero while the full set is scored and lower the live cards while the later cards
     * are scored.
     */
    private static byte[] handTwoSuitCounts = new byte[5];
    private static byte[] handTwoRankCounts = new byte[15];
    private static boolean[][] handTwoSuitRankPresent = new boolean[5][15];

    /**
     * Read only through rankShare(), where the row is the opponent count minus one and the column
     * is a rank minus two, so ranks 2..14 map to columns 0..12.
     */
    private static final float[][] rankTable = {
        {0.592F, 1.688F, 3.028F, 4.161F, 5.322F, 6.677F, 7.712F, 8.936F, 10.088F, 11.266F, 12.312F, 13.456F, 14.762F},
        {0.002F, 0.061F, 0.197F, 0.617F, 1.357F, 2.254F, 3.919F, 5.813F, 8.785F, 12.034F, 16.036F, 21.308F, 27.617F},
        {0.000F, 0.001F, 0.010F, 0.071F, 0.216F, 0.627F, 1.457F, 3.058F, 5.493F, 9.806F, 16.010F, 25.180F, 38.071F},
        {0.000F, 0.000F, 0.001F, 0.011F, 0.046F, 0.156F, 0.496F, 1.355F, 3.232F, 6.860F, 13.758F, 26.606F, 47.479F},
        {0.000F, 0.000F, 0.000F, 0.001F, 0.008F, 0.047F, 0.159F, 0.543F, 1.740F, 4.775F, 11.558F, 26.154F, 55.015F},
        {0.000F, 0.000F, 0.000F, 0.000F, 0.003F, 0.007F, 0.056F, 0.213F, 0.906F, 2.974F, 9.152F, 24.681F, 62.008F},
        {0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.004F, 0.012F, 0.094F, 0.502F, 1.865F, 7.116F, 23.116F, 67.291F},
        {0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.007F, 0.038F, 0.244F, 1.243F, 5.367F, 20.914F, 72.187F},
        {0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.009F, 0.131F, 0.726F, 4.010F, 18.810F, 76.314F},
        {0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.000F, 0.001F, 0.005F, 0.054F, 0.502F, 3.028F, 16.437F, 79.973F}
    };

    /**
     * After initTables, entry v is 5 minus the set bits in the low five bits of v, which is the
     * number of ranks missing from a five-rank window; every entry is 0 until then.
     */
    private static int[] bitCountTable = new int[32];


    /**
     * Classifies what rankCounts, suitCounts and suitRankPresent hold into a type 1..10 and writes
     * the tie-break ranks into the given array. One ascending pass tracks runs and multiples. A
     * straight then lifts only types below 5, and a suit with five or more cards replaces the type
     * with flush, straight flush or royal flush.
     */
    private static int classifyHand(int[] ranks) {
        int handType = 1;
        int highPair = 0;
        int lowPair = 0;
        int trips = 0;
        int fourKind = 0;
        int consecutive = 0;
        int straightHigh = 0;

        // Runs include slot 1 so that an ace-low run counts.
        for (int rank = 1; rank < 15; rank++) {
            if (rankCounts[rank] == 0) {
                consecutive = 0;
            } else {
                // straightHigh ends as the top of the highest run: ranks 1 to 5 give 5, and ranks
                // 10 to 14 give 14.
                if (++consecutive >= 5) {
                    straightHigh = rank;
                }

                // Rank 1 duplicates the ace that is counted again at rank 14
                if (rank != 1) {
                    switch (rankCounts[rank]) {
                    case 2:
                        // Ranks rise through the loop, so each new pair pushes the older one into
                        // lowPair: pairs at 4, 9 and 12 end with highPair 12 and lowPair 9.
                        if (handType == 1) {
                            handType = 2;
                            lowPair = highPair;
                            highPair = rank;
                        } else if (handType == 2) // Second pair makes two pair
                        {
                            handType = 3;
                            lowPair = highPair;
                            highPair = rank;
                        } else if (handType == 4) // Trips plus a pair make a full house
                        {
                            handType = 7;
                            lowPair = highPair;
                            highPair = rank;
                        } else {
                            lowPair = highPair;
                            highPair = rank;
                        }
                        break;
                    case 3:
                        // A second set of trips turns the lower set into the pair when it beats
                        // the current highPair: trips at 5 and then at 9 leave trips 9 and
                        // highPair 5.
                        if (trips != 0) {
                            if (trips > highPair) {
                                highPair = trips;
                            }
                        }
                        if (handType == 1) {
                            handType = 4;
                            trips = rank;
                        } else if ((handType == 2) || (handType == 3) || (handType == 4)) {
                            handType = 7;
                            trips = rank;
                        } else {
                            trips = rank;
                        }
                        break;
                    case 4:
                        // Quads set type 8 outright; later pairs and trips then fall into the else
                        // branches, which update ranks but leave type 8.
                        handType = 8;
                        fourKind = rank;
                    }
                }
            }
        }
        final int ACE = 1;
        // A straight never lowers a full house or quads that was already found.
        if ((straightHigh != 0) && (handType < 5)) {
            handType = 5;
        }
        int suitHigh = 0;
        int flushSuit = 0;
        // Each suit with five or more cards is scanned for a run; rank 14 is read through slot 1,
        // so that suit's ace counts at both ends.
        for (int suit = 1; suit < 5; suit++) {
            if (suitCounts[suit] >= 5) {
                consecutive = 0;
                suitHigh = 0;
                for (int rank = 1; rank < 15; rank++) {
                    int mappedRank = rank;
                    if (mappedRank == 14) {
                        mappedRank = 1;
                    }
                    if (suitRankPresent[suit][mappedRank]) {
                        consecutive++;
                    } else {
                        consecutive = 0;
                    }
                    if (consecutive >= 5) {
                        suitHigh = rank;
                    }
                }
                if (suitHigh == 14) {
                    handType = 10; // Royal Flush
                } else if (suitHigh != 0) {
                    handType = 9; // Straight Flush
                } else {
                    handType = 6;
                }
                flushSuit = suit;
            }
        }
        // Cleared first so that slots the chosen type leaves unset read 0, not ranks from an
        // earlier call.
        for (int index = 0; index < 5; index++) {
            ranks[index] = 0;
        }
        int index;
        switch (handType) {
        case 1:
            index = 0;
            // Takes the top five distinct ranks, highest first; stopping above 1 keeps the ace
            // from being taken twice, since slot 14 already stands for it.
            for (int rank = 14; rank > ACE; rank--) {
                if (rankCounts[rank] != 0) {
                    ranks[index++] = rank;
                    if (index > 4) {
                        break;
                    }
                }
            }
            break;
        case 2:
            // The pair rank, then three kickers in slots 1..3.
            ranks[0] = highPair;
            index = 1;
            for (int rank = 14; rank > ACE; rank--) {
                if ((rankCounts[rank] != 0) && (rank != highPair)) {
                    ranks[index++] = rank;
                    if (index > 3) {
                        break;
                    }
                }
            }
            break;
        case 3:
            // With three pairs, the third pair's rank can become the kicker.
            ranks[0] = highPair;
            ranks[1] = lowPair;
            for (int rank = 14; rank > ACE; rank--) {
                if ((rankCounts[rank] != 0) && (rank != highPair) && (rank != lowPair)) {
                    ranks[2] = rank;
                    break;
                }
            }
            break;
        case 4:
            ranks[0] = trips;
            index = 1;
            for (int rank = 14; rank > ACE; rank--) {
                if ((rankCounts[rank] != 0) && (rank != trips)) {
                    ranks[index++] = rank;
                    if (index > 2) {
                        break;
                    }
                }
            }
            break;
        case 5:
            ranks[0] = straightHigh;
            break;
        case 6:
            // Top five ranks present in the flush suit; the ace is read through slot 1 and stored
            // as 14.
            index = 0;
            for (int rank = 14; rank > ACE; rank--) {
                int mappedRank = rank;
                if (mappedRank == 14) {
                    mappedRank = 1;
                }
                if (suitRankPresent[flushSuit][mappedRank]) {
                    ranks[index++] = rank;
                    if (index == 5) {
                        break;
                    }
                }
            }
            break;
        case 7:
            // Only the trips rank and highPair break full-house ties.
            ranks[0] = trips;
            ranks[1] = highPair;
            break;
        case 8:
            ranks[0] = fourKind;
            for (int rank = 14; rank > ACE; rank--) {
                if ((rankCounts[rank] != 0) && (rank != fourKind)) {
                    ranks[1] = rank;
                    break;
                }
            }
            break;
        case 9:
            ranks[0] = suitHigh;
            break;
        case 10:
            ranks[0] = 14;
        }
        return handType;
    }

    /**
     * Clears the shared state and fills bitCountTable. Run it before computeEquity: with an
     * all-zero table, straightChance sees every window as complete and returns 100. Example: 23 is
     * 10111 in binary, which has four set bits, so entry 23 is 1.
     */
    public static void initTables() {
        resetState();
        for (int value = 0; value < 32; value++) {
            int i = value;
            int bits = 0;
            for (int count = 1; count <= 5; count++) {
                if ((i & 0x1) != 0) {
                    bits++;
                }
                i >>= 1;
            }
            bitCountTable[value] = 5 - bits;
        }
    }

    /**
     * Fills destination with percent chances over types 1..10 for the cards now loaded. The loaded
     * type starts at 100 and each higher type gets a chance from the helpers. Types built on
     * shared cards have their overlaps removed, and for the later cards the chances are combined
     * across opponents. A last pass from the top makes the slots sum to 100.
     */
    private static void fillDistribution(int cardsSeen, float[] destination, int opponents,
            boolean isFirstHand, int handType) {
        for (int index = 0; index < 11; index++) {
            destination[index] = 0;
        }
        // Setting the current type first lets the gates below treat it as already reached.
        destination[handType] = 100;
        // computeEquity passes cardsSeen - 2 here, so fewer than two cards seen ends at this
        // point, with 100 on handType and no final pass.
        if (cardsSeen < 0) {
            return;
        }
        // Only types above the current one are estimated; lower slots stay 0.
        if (handType < 6) {
            destination[6] = flushChance(cardsSeen);
        }
        if (handType < 5) {
            destination[5] = straightChance(cardsSeen);
        }
        // Straight flush and royal flush are estimated only when a flush and a straight are each
        // either reachable or already beaten.
        if ((destination[6] > 0) || (handType > 6)) {
            if ((destination[5] > 0) || (handType > 5)) {
                destination[10] = royalFlushChance(cardsSeen);
                destination[9] = straightFlushChance(cardsSeen);
            }
        }
        if (handType < 2) {
            destination[2] = pairChance(cardsSeen);
        }
        // Paired types need a reachable pair or a type above pair, and quads also need reachable
        // trips or a type above trips.
        if ((destination[2] > 0) || (handType > 2)) {
            destination[7] = fullHouseChance(cardsSeen);
            if (handType < 3) {
                destination[3] = twoPairChance(cardsSeen);
            }
            if (handType < 4) {
                destination[4] = tripsChance(cardsSeen);
            }
            if ((destination[4] > 0) || (handType > 4)) {
                destination[8] = quadsChance(cardsSeen);
            }
        }
        if (isFirstHand) {
            reduceOverlaps(destination);
        }
        if (!isFirstHand) {
            // Each nonzero chance is rerun with cardsSeen + 2, which uses the same counts with two
            // fewer cards to come; destination then keeps only the part above that.
            float[] overlap = new float[11];
            for (int index = 0; index < 11; index++) {
                overlap[index] = 0;
            }
            if (destination[10] > 0) {
                overlap[10] = royalFlushChance(cardsSeen + 2);
            }
            if (destination[9] > 0) {
                overlap[9] = straightFlushChance(cardsSeen + 2);
            }
            if (destination[8] > 0) {
                overlap[8] = quadsChance(cardsSeen + 2);
            }
            if (destination[7] > 0) {
                overlap[7] = fullHouseChance(cardsSeen + 2);
            }
            if (destination[6] > 0) {
                overlap[6] = flushChance(cardsSeen + 2);
            }
            if (destination[5] > 0) {
                overlap[5] = straightChance(cardsSeen + 2);
            }
            if (destination[4] > 0) {
                overlap[4] = tripsChance(cardsSeen + 2);
            }
            if (destination[3] > 0) {
                overlap[3] = twoPairChance(cardsSeen + 2);
            }
            if (destination[2] > 0) {
                overlap[2] = pairChance(cardsSeen + 2);
            }
            reduceOverlaps(overlap);
            for (int index = 1; index <= 10; index++) {
                destination[index] -= overlap[index];
            }
            for (int index = 10; index >= 2; index--) {
                float total = 0;
                float remaining = 100;
                // The first round uses the chance before overlap was removed; later rounds use the
                // reduced chance on what remains. Example: opponents 2, overlap 5, reduced 20 gives
                // 25, then 20 × 75 / 100 = 15, total 40.
                for (int round = 1; round <= opponents; round++) {
                    float probability;
                    if (round == 1) {
                        probability = (destination[index] + overlap[index]) * remaining / 100;
                    } else {
                        probability = destination[index] * remaining / 100;
                    }
                    remaining -= probability;
                    total += probability;
                }
                destination[index] = total > 100 ? 100 : total;
            }
        }
        // Walks down from the top: each type above the loaded one takes its chance out of what is
        // left, the loaded type takes the rest and lower types get 0. Example with type 2, slot 4
        // at 10 and slot 3 at 20: slot 4 stays 10 and leaves 90, slot 3 becomes 18 and leaves 72,
        // slot 2 gets 72 and slot 1 gets 0.
        float remaining = 100;
        boolean assigned = false;
        int targetType = 1;
        if (isFirstHand) {
            targetType = handOneType;
        } else {
            targetType = handTwoType;
        }
        for (int index = 10; index > 1; index--) {
            if (assigned) {
                destination[index] = 0;
            } else if (index == targetType) {
                destination[index] = remaining;
                remaining = 0;
                assigned = true;
            } else {
                destination[index] = destination[index] * remaining / 100;
                remaining -= destination[index];
            }
        }
        // When the loaded type is 1 the loop never reaches it, so high card receives the remainder
        // here; a negative remainder becomes 0.
        destination[1] = remaining < 0 ? 0 : remaining;
    }

    /**
     * Loads the whole string and classifies it, leaving rankCounts, handOneRanks and handOneType
     * filled for the caller.
     */
    public static void evaluateFirstHand(String hand) {
        loadHand(hand);
        handOneType = classifyHand(handOneRanks);
    }

    /**
     * Removes the chance of higher types from lower types built on the same cards. Order matters:
     * slot 9 is reduced by slot 10 before slot 9 is taken from slots 6 and 5.
     */
    private static void reduceOverlaps(float[] probabilities) {
        subtractOverlap(probabilities, 10, 9);
        subtractOverlap(probabilities, 10, 6);
        subtractOverlap(probabilities, 9, 6);
        subtractOverlap(probabilities, 9, 5);
        subtractOverlap(probabilities, 8, 4);
        subtractOverlap(probabilities, 8, 2);
        subtractOverlap(probabilities, 7, 3);
        subtractOverlap(probabilities, 7, 4);
        subtractOverlap(probabilities, 7, 2);
        subtractOverlap(probabilities, 4, 2);
        subtractOverlap(probabilities, 3, 2);
    }

    /**
     * Subtracts only when the lower chance is the larger one and neither is near 100, so a certain
     * type is never cut and the result stays positive. Example: higher 2 and lower 30 leave the
     * lower at 28.
     */
    private static void subtractOverlap(float[] probabilities, int higherIndex, int lowerIndex)
    {
        if ((probabilities[lowerIndex] > probabilities[higherIndex]) && (probabilities[lowerIndex] < 99.9) && (probabilities[higherIndex] < 99.9)) {
            probabilities[lowerIndex] -= probabilities[higherIndex];
        }
    }

    /**
     * Each level adds the chance that this draw pairs one of the singles, which have 3 live cards
     * each, then recurses on a miss with one more single. Example: cardsSeen 5 with five singles
     * gives 15/47 plus 32/47 × 18/46, about 0.586.
     */
    private static float accumulatePairProb(float carryIn, int singles, int cardsSeen, int countedKickers)
    {
        float probability = 0;
        float hitFactor = 3.0F / (52 - cardsSeen) * (singles + countedKickers);
        probability += hitFactor * carryIn;
        // Recurses while another card follows the one just drawn, so the last level is cardsSeen
        // 6.
        if (7 - (cardsSeen + 1) > 0) {
            probability += accumulatePairProb((1 - hitFactor) * carryIn, singles, cardsSeen + 1, countedKickers + 1);
        }
        return probability;
    }

    /**
     * Each level adds the draw that completes a trip, with 1 live card each, then branches: a pair
     * hit becomes a trip, a single hit becomes a pair, and a miss adds a single. Example:
     * cardsSeen 6 with one trip and four singles gives 1/46, about 0.022.
     */
    private static float accumulateQuadsProb(float carryIn, int singleCount, int pairCount, int tripCount,
        int cardsSeen, int countedKickers)
    {
        float probability = 0;
        float tripFactor = 1.0F / (52 - cardsSeen) * tripCount;
        probability += tripFactor * carryIn;
        float pairFactor = 2.0F / (52 - cardsSeen) * pairCount;
        float singleFactor = 3.0F / (52 - cardsSeen) * (singleCount + countedKickers);
        float zeroFactor = 1.0F - (tripFactor + pairFactor + singleFactor);
        if (7 - (cardsSeen + 1) > 0) {
            probability += accumulateQuadsProb(pairFactor * carryIn, singleCount, pairCount - 1, tripCount + 1, cardsSeen + 1, countedKickers);
            probability += accumulateQuadsProb(singleFactor * carryIn, singleCount - 1, pairCount + 1, tripCount, cardsSeen + 1, countedKickers);
            probability += accumulateQuadsProb(carryIn * zeroFactor, singleCount, pairCount, tripCount, cardsSeen + 1, countedKickers + 1);
        }
        return probability;
    }

    /**
     * A single hit, with 3 live cards each, either completes the second pair or, when no pair is
     * held, becomes the first; a miss adds a single. Example: cardsSeen 6 with one pair and four
     * singles gives 12/46, about 0.261.
     */
    private static float accumulateTwoPairProb(float carryIn, int singles,
        int cardsSeen, int heldPairs) {
        float probability = 0;
        float factor = 3.0F / (52 - cardsSeen) * singles;
        float pairProbability = factor * carryIn;
        // The caller does not check the draws left, so this test stops the recursion; at cardsSeen
        // 7 it adds nothing.
        if (7 - (cardsSeen + 1) >= 0) {
            if (heldPairs + 1 >= 2) {
                probability += pairProbability;
            } else {
                probability += accumulateTwoPairProb(pairProbability, singles - 1,
                    cardsSeen + 1, heldPairs + 1);
            }
            probability += accumulateTwoPairProb(carryIn * (1 - factor),
                singles + 1, cardsSeen + 1, heldPairs);
        }
        return probability;
    }

    /**
     * A pair hit (2 live cards), or on the first draw a soft pair hit (1 live card), makes trips.
     * A single hit (3 live cards, 2 for a soft single, 1 for a spare single) makes a new pair.
     */
    private static float accumulateTripsProb(float carryIn, int singles,
        int pairs, int softPairs, int softSingles, int spareSingles, int cardsSeen, int countedKickers)
    {
        // Example: cardsSeen 6 with one pair, four singles and no soft ranks gives 2/46, about
        // 0.043, with no recursion at that count.
        float probability = 0;
        float pairFactor = pairs * (2.0F / (52 - cardsSeen));
        probability += pairFactor * carryIn;
        // softPairs is passed as 0 when recursing, so those ranks count only on the first draw.
        if (softPairs != 0) {
            float tripFactor = 1.0F / (52 - cardsSeen) * softPairs;
            probability += tripFactor * carryIn;
        }
        // Each earlier miss adds a counted kicker, a new single with 3 live cards.
        float otherFactor = 3.0F / (52 - cardsSeen) * (singles + countedKickers);
        if (softSingles != 0) {
            otherFactor += 2.0F / (52 - cardsSeen) * softSingles;
        }
        if (spareSingles != 0) {
            otherFactor += 1.0F / (52 - cardsSeen) * spareSingles;
        }
        float zeroFactor = 1.0F - (pairFactor + otherFactor);
        if (7 - (cardsSeen + 1) > 0) {
            // A single hit moves one single into pairs, while the soft and spare single counts
            // carry over unchanged.
            probability += accumulateTripsProb(otherFactor * carryIn, singles - 1,
                pairs + 1, 0, softSingles, spareSingles, cardsSeen + 1, countedKickers);
            probability += accumulateTripsProb(carryIn * zeroFactor, singles,
                pairs, 0, softSingles, spareSingles, cardsSeen + 1, countedKickers + 1);
        }
        return probability;
    }

    /**
     * A state that holds trips and a pair counts its whole carry. Otherwise a single hit makes a
     * pair, a pair hit makes trips and a miss adds a single; soft and spare counts fold into the
     * plain ones after the first draw. Example: cardsSeen 6 with one trip and three singles gives
     * 9/46, about 0.196.
     */
    private static float accumulateFullHouseProb(float carryIn, int singles, int pairs, int trips,
        int softPairs, int softSingles, int spareSingles, int cardsSeen)
    {
        float probability = 0;
        if (trips > 0 && pairs + softPairs > 0) {
            probability += carryIn;
        } else {
            float pairFactor = 2.0F / (52 - cardsSeen) * pairs;
            if (softPairs != 0) {
                // A soft pair hit is added directly from its single live card rather than through
                // the branches.
                probability += 1.0F / (52 - cardsSeen) * softPairs * carryIn;
            }
            float singleFactor = 3.0F / (52 - cardsSeen) * singles;
            if (softSingles != 0) {
                singleFactor += 2.0F / (52 - cardsSeen) * softSingles;
            }
            if (spareSingles != 0) {
                singleFactor += 1.0F / (52 - cardsSeen) * spareSingles;
            }
            float zeroFactor = 1.0F - (pairFactor + singleFactor);
            // Branches only while this draw is still one of the seven cards.
            if (7 - (cardsSeen + 1) >= 0) {
                float singleHit = 0;
                if (singles > 0) {
                    singleHit = accumulateFullHouseProb(singleFactor * carryIn, singles + softSingles + spareSingles - 1,
                        pairs + softPairs + 1, trips, 0, 0, 0, cardsSeen + 1);
                }
                float pairHit = 0;
                if (pairs + softPairs > 0) {
                    pairHit = accumulateFullHouseProb(pairFactor * carryIn, singles + softSingles + spareSingles,
                        pairs + softPairs - 1, trips + 1, 0, 0, 0, cardsSeen + 1);
                }
                probability += singleHit;
                probability += pairHit;
                probability += accumulateFullHouseProb(carryIn * zeroFactor, singles + softSingles + spareSingles + 1,
                    pairs + softPairs, trips, 0, 0, 0, cardsSeen + 1);
            }
        }
        return probability;
    }

    // Cumulative share of the table row up to the given rank
    private static float rankShare(int opponents, int topRank) {
        // Sums row opponents - 1 from column 0 through topRank - 2 and scales the total to a
        // fraction; each row totals about 100, so topRank 14 gives about 1. Example: opponents 1
        // and topRank 4 give (0.592 + 1.688 + 3.028) / 100, about 0.053. opponents must be 1..10
        // to stay inside the table.
        float total = 0;
        for (int column = 2; column <= topRank; column++) {
            total += rankTable[opponents - 1][column - 2];
        }
        return total / 100;
    }

    /**
     * Percent chance of quads: 100 when a rank already has four cards, otherwise the recursion
     * over the remaining draws, or 0 when no draws are left.
     */
    private static float quadsChance(int cardsSeen) {
        int pendingQuads = 0;
        int trips = 0;
        int pairs = 0;
        int singles = 0;
        for (int rank = 1; rank <= 13; rank++) {
            // Only ranks absent from the first two cards count as trips, pairs or singles; the
            // loop stops at 13 so the ace is counted once.
            if (rankCounts[rank] >= 4) {
                pendingQuads++;
            } else if ((rankCounts[rank] == 3) && (handTwoRankCounts[rank] == 0)) {
                trips++;
            } else if ((rankCounts[rank] == 2) && (handTwoRankCounts[rank] == 0)) {
                pairs++;
            } else if ((rankCounts[rank] == 1) && (handTwoRankCounts[rank] == 0)) {
                singles++;
            }
        }
        float chance = 0;
        if (pendingQuads > 0) {
            chance = 1;
        } else if (7 - cardsSeen > 0) {
            chance = accumulateQuadsProb(1, singles, pairs, trips, cardsSeen, 0);
        }
        chance *= 100;
        return chance;
    }

    private static float fullHouseChance(int cardsSeen) {
        int trips = 0;
        int pairs = 0;
        int softPairs = 0;
        int singles = 0;
        int softSingles = 0;
        int spareSingles = 0;
        for (int rank = 1; rank <= 13; rank++) {
            // Three or more of a rank counts as trips whatever the first two cards hold; pairs and
            // singles are split by how many of that rank the first two cards hold.
            if (rankCounts[rank] >= 3) {
                trips++;
            } else if (rankCounts[rank] == 2) {
                if (handTwoRankCounts[rank] == 0) {
                    pairs++;
                } else if (handTwoRankCounts[rank] == 1) {
                    softPairs++;
                }
            } else if (rankCounts[rank] == 1) {
                if (handTwoRankCounts[rank] == 0) {
                    singles++;
                } else if (handTwoRankCounts[rank] == 1) {
                    softSingles++;
                } else if (handTwoRankCounts[rank] == 2) {
                    spareSingles++;
                }
            }
        }
        float chance = 1;
        // Both trips and a pair, or two trips, already make a full house; only the other cases
        // recurse.
        if ((pairs <= 0 || trips <= 0) && trips < 2) {
            chance = accumulateFullHouseProb(1, singles, pairs, trips, softPairs, softSingles, spareSingles,
                cardsSeen);
        }
        chance *= 100;
        return chance;
    }

    /**
     * Sets bit rank in the mask. Rank 0, the ace in straightChance's layout, also sets bit 13 so
     * that the ace sits at both ends; any other rank sets only its own bit, which lets
     * straightChance store a draw count in bits 13 to 15.
     */
    private static int appendRankBit(int rank, int bitset) {
        bitset |= 1 << rank;
        if (rank == 0) {
            bitset |= 1 << 13;
        }
        return bitset;
    }

    /**
     * Zeroes the probability, rank and type outputs and rankCounts; the suit arrays, the
     * first-two-card arrays and bitCountTable stay as they are.
     */
    public static void resetState() {
        for (int index = 0; index < 11; index++) {
            handOneProbs[index] = 0;
            handTwoProbs[index] = 0;
        }
        for (int index = 0; index < 5; index++) {
            handOneRanks[index] = 0;
            handTwoRanks[index] = 0;
        }
        handOneType = 0;
        handTwoType = 0;
        for (int index = 0; index < rankCounts.length; index++) {
            rankCounts[index] = 0;
        }
    }

    /**
     * Loads every card of the string into rankCounts, suitCounts and suitRankPresent and clears
     * the first-two-card arrays, so the scoring code sees the full set. Each card takes two
     * characters, rank then suit, read through AppHelper.
     */
    public static void loadHand(String handText) {
        int offset = 0;
        for (int rank = 0; rank <= 13; rank++) {
            rankCounts[rank] = 0;
            handTwoRankCounts[rank] = 0;
        }
        for (int suit = 0; suit <= 4; suit++) {
            suitCounts[suit] = 0;
            handTwoSuitCounts[suit] = 0;
            for (int rank = 0; rank <= 13; rank++) {
                suitRankPresent[suit][rank] = false;
                handTwoSuitRankPresent[suit][rank] = false;
            }
        }
        for (int symbolIndex = 0; symbolIndex < (handText.length() + 1) / 2; symbolIndex++) {
            rankCounts[AppHelper.rankOf(handText.charAt(offset++))]++;
            suitCounts[AppHelper.suitOf(handText.charAt(offset++))]++;
            suitRankPresent[AppHelper.suitOf(handText.charAt(offset - 1))][AppHelper.rankOf(handText.charAt(offset - 2))] = true;
        }
        // Slot 14 is written after the loop, so it copies the final ace count.
        rankCounts[14] = rankCounts[1];
        for (int suit = 1; suit <= 4; suit++) {
            suitRankPresent[suit][14] = suitRankPresent[suit][1];
        }
    }

    /**
     * Percent flush chance: 100 when a suit already has five cards, otherwise the suit recursion.
     */
    private static float flushChance(int cardsSeen) {
        float chance = 0;
        int suitReady = 0;
        for (int suit = 1; suit <= 4; suit++) {
            if (suitCounts[suit] >= 5) {
                suitReady++;
            }
        }
        if (suitReady > 0) {
            chance = 1;
        } else {
            chance = accumulateSuitProb(1, suitCounts, cardsSeen);
        }
        chance *= 100;
        return chance;
    }

    /**
     * Sums, over each suit the next card could have, the chance that it completes a four-card suit
     * or advances a suit with three or fewer. A suit's live cards are 13 minus those already seen
     * and minus that suit's cards among the first two.
     */
    private static float accumulateSuitProb(float carryIn, byte[] perSuitCounts,
        int cardsSeen) {
        float probability = 0;
        if (7 - (cardsSeen + 1) >= 0) {
            byte[] nextCounts = new byte[5];
            for (int suit = 1; suit <= 4; suit++) {
                nextCounts[suit] = perSuitCounts[suit];
            }
            for (int suit = 1; suit <= 4; suit++) {
                // A suit with four cards completes on any of its live cards. Example: with none
                // held in the first two cards and cardsSeen 5, this adds 9/46 of carryIn.
                if (nextCounts[suit] == 4) {
                    probability += (13 - handTwoSuitCounts[suit] - 4.0F) / (52 - (cardsSeen + 1))
                        * carryIn;
                } else if (nextCounts[suit] <= 3) {
                    // Example: three of a suit, none among the first two, at cardsSeen 5: 10/46
                    // here and then 9/45 at the next level, about 0.043 in all.
                    float suitFactor = (float) (13 - handTwoSuitCounts[suit] - nextCounts[suit])
                        / (52 - (cardsSeen + 1));
                    // Raised only for the recursive call and restored after it, so later suits in
                    // this loop see the original counts.
                    nextCounts[suit]++;
                    probability += accumulateSuitProb(suitFactor * carryIn, nextCounts,
                        cardsSeen + 1);
                    nextCounts[suit]--;
                }
            }
        }
        return probability;
    }

    /**
     * Splits the string: the first two cards go to the handTwo arrays and the rest to rankCounts,
     * suitCounts and suitRankPresent, so the later cards are scored alone. The handTwo arrays are
     * only incremented here, so loadHand must have cleared them; computeEquity calls loadHand
     * before each use.
     */
    private static void loadSecondHand(String handText) {
        int offset = 0;
        int symbolIndex = 0;
        for (int rank = 0; rank <= 13; rank++) {
            rankCounts[rank] = 0;
        }
        for (int suit = 0; suit <= 4; suit++) {
            suitCounts[suit] = 0;
            for (int rank = 0; rank <= 13; rank++) {
                suitRankPresent[suit][rank] = false;
            }
        }
        for (symbolIndex = 0; symbolIndex < 2; symbolIndex++) {
            handTwoRankCounts[AppHelper.rankOf(handText.charAt(offset++))]++;
            handTwoSuitCounts[AppHelper.suitOf(handText.charAt(offset++))]++;
            handTwoSuitRankPresent[AppHelper.suitOf(handText.charAt(offset - 1))][AppHelper.rankOf(handText.charAt(offset - 2))] = true;
        }
        for (symbolIndex = 2; symbolIndex < (handText.length() + 1) / 2; symbolIndex++)
        {
            rankCounts[AppHelper.rankOf(handText.charAt(offset++))]++;
            suitCounts[AppHelper.suitOf(handText.charAt(offset++))]++;
            suitRankPresent[AppHelper.suitOf(handText.charAt(offset - 1))][AppHelper.rankOf(handText.charAt(offset - 2))] = true;
        }
        rankCounts[14] = rankCounts[1];
        handTwoRankCounts[14] = handTwoRankCounts[1];
        for (int suit = 1; suit <= 4; suit++) {
            suitRankPresent[suit][14] = suitRankPresent[suit][1];
            handTwoSuitRankPresent[suit][14] = handTwoSuitRankPresent[suit][1];
        }
    }

    /**
     * Percent chance of trips: 100 when a rank already has three cards, otherwise the recursion.
     * The soft and spare counts mark ranks where the first two cards already hold one or two cards
     * of the rank, which lowers the live cards.
     */
    private static float tripsChance(int cardsSeen) {
        int trips = 0;
        int pairs = 0;
        int softPairs = 0;
        int singles = 0;
        int softSingles = 0;
        int spareSingles = 0;
        for (int rank = 1; rank <= 13; rank++) {
            if (rankCounts[rank] >= 3) {
                trips++;
            } else if (rankCounts[rank] == 2) {
                if (handTwoRankCounts[rank] == 0) {
                    pairs++;
                } else if (handTwoRankCounts[rank] == 1) {
                    softPairs++;
                }
            } else if (rankCounts[rank] == 1) {
                if (handTwoRankCounts[rank] == 0) {
                    singles++;
                } else if (handTwoRankCounts[rank] == 1) {
                    softSingles++;
                } else if (handTwoRankCounts[rank] == 2) {
                    spareSingles++;
                }
            }
        }
        float chance = 0;
        if (trips > 0) {
            chance = 1;
        } else if (7 - cardsSeen > 0) {
            chance = accumulateTripsProb(1, singles, pairs, softPairs, softSingles, spareSingles,
                cardsSeen, 0);
        }
        chance *= 100;
        return chance;
    }

    /**
     * Percent chance of two pair, from rankCounts alone; the first two cards' counts play no part
     * here.
     */
    private static float twoPairChance(int cardsSeen) {
        int singles = 0;
        int pairs = 0;
        for (int rank = 1; rank <= 13; rank++) {
            if (rankCounts[rank] >= 2) {
                pairs++;
            } else if (rankCounts[rank] == 1) {
                singles++;
            }
        }
        float chance;
        if (pairs >= 2) {
            chance = 1;
        } else {
            chance = accumulateTwoPairProb(1, singles, cardsSeen, pairs);
        }
        chance *= 100;
        return chance;
    }

    /**
     * Percent chance of a pair: 100 when any rank has two or more cards, otherwise the recursion
     * while draws remain.
     */
    private static float pairChance(int cardsSeen) {
        int singles = 0;
        for (int rank = 1; rank <= 13; rank++) {
            if (rankCounts[rank] >= 2) {
                return 100;
            }
            if (rankCounts[rank] == 1) {
                singles++;
            }
        }
        float chance = 0;
        if (7 - cardsSeen > 0) {
            chance = accumulatePairProb(1, singles, cardsSeen, 0);
        }
        chance *= 100;
        return chance;
    }

    /**
     * Percent chance of a straight. Ranks become a 14-bit mask with the ace at bits 0 and 13, and
     * bitCountTable scores each five-bit window. The fewest missing ranks decides: none gives 100,
     * more than the cards still to come gives 0, and otherwise the mask plus a draw count is
     * looked up in StraightOddsTable.
     */
    private static float straightChance(int cardsSeen) {
        int rankMask = 0;
        for (int rank = 1; rank < 14; rank++) {
            if (rankCounts[rank] != 0) {
                rankMask = appendRankBit((rank - 1) % 13, rankMask);
            }
        }
        int fewestMissing = 5;
        int scanMask = rankMask & 0x3FFF;
        // Example: ranks 5, 6, 7, 8 and 13 set bits 4..7 and 12; the window at bit 4 misses only
        // bit 8, so fewestMissing is 1.
        while (scanMask != 0) {
            int misses = bitCountTable[scanMask & 0x1F];
            scanMask >>= 1;
            if (misses < fewestMissing) {
                fewestMissing = misses;
            }
        }
        float chance;
        if (fewestMissing == 0) {
            chance = 100;
        } else if (fewestMissing + cardsSeen > 7) {
            chance = 0;
        } else {
            // Encode the remaining draw count in bits 13 to 15 of the lookup key
            int drawsLeft = 7 - cardsSeen - 1;
            // Bit 13 (the high ace) is dropped so that bits 13..15 can carry drawsLeft in binary.
            // Example: cardsSeen 3 gives drawsLeft 3, which sets bits 14 and 13.
            int lookupMask = rankMask & 0x1FFF;
            if (drawsLeft >= 4) {
                lookupMask = appendRankBit(15, lookupMask);
                drawsLeft -= 4;
            }
            if (drawsLeft >= 2) {
                lookupMask = appendRankBit(14, lookupMask);
                drawsLeft -= 2;
            }
            if (drawsLeft > 0) {
                lookupMask = appendRankBit(13, lookupMask);
            }
            // The table entry is divided by 100 to give this method's result.
            chance = StraightOddsTable.odds[StraightMaskIndex.indexOf(lookupMask)] / 100.0F;
        }
        return chance;
    }

    /**
     * Percent chance of a straight flush, summed over suits. A run of five in one suit already
     * gives 100. Otherwise each suit's window with the fewest missing cards gives the chance of
     * drawing exactly those cards, skipping windows that hold a card of that suit among the first
     * two.
     */
    private static float straightFlushChance(int cardsSeen) {
        boolean straightFlushReady = false;
        for (int suit = 1; suit <= 4; suit++) {
            int runLength = 0;
            for (int rank = 1; rank < 15; rank++) {
                if (!suitRankPresent[suit][rank]) {
                    runLength = 0;
                } else if (++runLength >= 5) {
                    straightFlushReady = true;
                }
            }
        }
        float spreadChance;
        if (!straightFlushReady) {
            spreadChance = 0;
            for (int suit = 1; suit <= 4; suit++) {
                int fewestMissing = 5;
                for (int lowRank = 1; lowRank <= 10; lowRank++) {
                    int missingCards = 0;
                    for (int step = 0; step < 5; step++) {
                        if (!suitRankPresent[suit][lowRank + step]) {
                            missingCards++;
                        }
                        // A window that holds one of the first two cards' suited ranks is marked
                        // dead with 10 missing.
                        if (handTwoSuitRankPresent[suit][lowRank + step]) {
                            missingCards = 10;
                            break;
                        }
                    }
                    if (missingCards < fewestMissing) {
                        fewestMissing = missingCards;
                    }
                }
                float cardProbability = 0;
                // Example: cardsSeen 5 and two missing cards give 1/47 × 1/46, about 0.00046 for
                // that suit.
                if (fewestMissing <= 7 - cardsSeen) {
                    for (int drawn = 0; drawn < fewestMissing; drawn++) {
                        if (drawn == 0) {
                            cardProbability = 1.0F / (52 - cardsSeen);
                        } else {
                            cardProbability *= 1.0F / (52 - cardsSeen - drawn);
                        }
                    }
                }
                spreadChance += cardProbability;
            }
        } else {
            spreadChance = 1;
        }
        spreadChance *= 100;
        return spreadChance;
    }

    /**
     * Percent chance of ranks 10 through ace in one suit. Each suit adds the chance of drawing
     * exactly its missing cards, or 0 when one of them is among the first two cards or more are
     * missing than cards remain.
     */
    private static float royalFlushChance(int cardsSeen) {
        boolean royalReady = false;
        float spreadChance = 0;
        for (int suit = 1; suit <= 4; suit++) {
            int runLength = 0;
            for (int rank = 10; rank < 15; rank++) {
                if (!suitRankPresent[suit][rank]) {
                    runLength = 0;
                } else if (++runLength >= 5) {
                    royalReady = true;
                }
            }
        }
        if (royalReady) {
            spreadChance = 1;
        } else {
            for (int suit = 1; suit <= 4; suit++) {
                float cardProbability = 0;
                int missingCards = 0;
                // Example: cardsSeen 6 with one of the five missing gives 1/46, about 0.022 for
                // that suit.
                for (int rank = 10; rank < 15; rank++) {
                    if (!suitRankPresent[suit][rank]) {
                        if (missingCards == 0) {
                            cardProbability = 1 / (float) (52 - cardsSeen);
                        } else {
                            cardProbability *= 1 / (float) (52 - cardsSeen
                                - missingCards);
                        }
                        missingCards++;
                    }
                    if (handTwoSuitRankPresent[suit][rank]) {
                        missingCards = 10;
                        break;
                    }
                }
                // The dead marker 10 exceeds any draw count, so such a suit adds 0.
                if (missingCards > 7 - cardsSeen) {
                    cardProbability = 0;
                }
                spreadChance += cardProbability;
            }
        }
        spreadChance *= 100;
        return spreadChance;
    }

    /**
     * Turns the ace's rank 1 into 14 so that comparisons treat it as highest.
     */
    private static int aceToFourteen(int rank) {
        if (rank == 1) {
            rank = 14;
        }
        return rank;
    }

    /**
     * Returns the equity of the full card set as a percentage, capped at 100. Types and
     * distributions come first for the full set, then for the later cards with cardsSeen - 2. From
     * type 10 down, it adds the share where the full set reaches a type the later cards do not,
     * plus the share where both reach it, weighted by a tie-break fraction.
     */
    public static float computeEquity(String handText, int cardsSeen,
        int opponents) {
        float equity = 0;
        loadHand(handText);
        handOneType = classifyHand(handOneRanks);
        fillDistribution(cardsSeen, handOneProbs, opponents, true, handOneType);
        loadSecondHand(handText);
        handTwoType = classifyHand(handTwoRanks);
        fillDistribution(cardsSeen - 2, handTwoProbs, opponents, false, handTwoType);
        // Characters 0 and 2 hold the ranks of the first two cards.
        firstCardRank = AppHelper.rankOf(handText.charAt(0));
        secondCardRank = AppHelper.rankOf(handText.charAt(2));
        firstCardRank = aceToFourteen(firstCardRank);
        secondCardRank = aceToFourteen(secondCardRank);
        highRank = firstCardRank > secondCardRank ? firstCardRank : secondCardRank;
        averageCardRank = (firstCardRank + secondCardRank) / 2.0F;
        // loadSecondHand replaced the shared counts, so the full set is loaded again for the suit
        // scan below.
        loadHand(handText);
        int bestSuit = 0;
        byte bestSuitCount = 0;
        // The first suit with the largest count wins ties.
        for (int suit = 0; suit <= 4; suit++) {
            if (suitCounts[suit] > bestSuitCount) {
                bestSuitCount = suitCounts[suit];
                bestSuit = suit;
            }
        }
        int straightHigh = 14;
        // Scans down from the ace, read through slot 1, for the highest rank held in that suit.
        for (straightHigh = 14; straightHigh > 1; straightHigh--) {
            int effectiveHigh = straightHigh;
            if (effectiveHigh == 14) {
                effectiveHigh = 1;
            }
            if (suitRankPresent[bestSuit][effectiveHigh]) {
                break;
            }
        }
        // If no card of that suit is found, it is raised to 2 so rankShare() still reads the first
        // column.
        if (straightHigh == 1) {
            straightHigh = 2;
        }
        bestStraightHigh = straightHigh;
        float[] winAfterRaise = new float[11];
        float[] loseAfterRaise = new float[11];
        // New arrays, so the adjustments below leave handOneProbs and handTwoProbs unchanged.
        for (int index = 1; index <= 10; index++) {
            winAfterRaise[index] = handOneProbs[index];
            loseAfterRaise[index] = handTwoProbs[index];
        }
        float remaining = 0;
        // Each loaded type's slot becomes 100 minus the types above it, so each copy sums to 100
        // from its own type upward.
        for (int index = 10; index > handOneType; index--) {
            remaining += winAfterRaise[index];
        }
        winAfterRaise[handOneType] = 100 - remaining;
        remaining = 0;
        for (int index = 10; index > handTwoType; index--) {
            remaining += loseAfterRaise[index];
        }
        loseAfterRaise[handTwoType] = 100 - remaining;
        remaining = 0;
        // Example: full set type 2 and later cards type 1, with win slots 3 and 2 at 20 and 80 and
        // lose slots 3 and 2 at 5 and 30. Type 3 adds 95 × 20 / 100 = 19, plus 5 × 20 / 100 = 1
        // weighted by its tie share; type 2 adds 52, plus 24 weighted.
        for (int betType = 10; betType >= handOneType; betType--) {
            remaining += loseAfterRaise[betType];
            // remaining is the later cards' chance of this type or better, so this is the full set
            // reaching the type while the later cards stay below it.
            float possibleWinFraction = (100 - remaining) * winAfterRaise[betType] / 100;
            // Both sides at the same type; it counts only in proportion to betWinChance.
            float winFraction = (loseAfterRaise[betType] * winAfterRaise[betType]) / 100;
            float betWinChance = 0;
            switch (betType) {
            case 1:
                // High-card ties go by the higher of the first two cards.
                betWinChance = rankShare(opponents, highRank);
                break;
            case 2:
            case 3:
            case 4:
                // When the later cards hold this type, the higher first card decides. When the
                // full set holds it, its leading rank decides; otherwise the truncated mean of the
                // first two cards decides, so 7 and 10 give 8.
                if (handTwoType == betType) {
                    betWinChance = rankShare(opponents, highRank);
                } else if (handOneType == betType) {
                    betWinChance = rankShare(opponents, handOneRanks[0]);
                } else {
                    betWinChance = rankShare(opponents, (int) averageCardRank);
                }
                break;
            case 5:
                // With two straights, a higher top earns the share for that top; otherwise the
                // result is half the share for the later cards' top.
                if (handOneType == betType) {
                    if (handTwoType == betType) {
                        if (handOneRanks[0] > handTwoRanks[0]) {
                            betWinChance = rankShare(opponents, handOneRanks[0]);
                        } else {
                            betWinChance = rankShare(opponents, handTwoRanks[0]) / 2;
                        }
                    } else {
                        int rankMask = 0;
                        int straights = 0;
                        int lowerStraights = 0;
                        int equalStraights = 0;
                        // Reloads so that rankCounts holds only the later cards.
                        loadSecondHand(handText);
                        for (int rank = 1; rank < 14; rank++) {
                            if (rankCounts[rank] != 0) {
                                rankMask = appendRankBit((rank - 1) % 13, rankMask);
                            }
                        }
                        // Try every pair of ranks another player could add to the board
                        for (int rankIndex = 1; rankIndex < 14; rankIndex++) {
                            for (int rank2 = 1; rank2 < 14; rank2++) {
                                int scanMask =
                                    appendRankBit((rankIndex - 1) % 13, rankMask);
                                scanMask = appendRankBit((rank2 - 1) % 13, scanMask) & 0x3FFF;
                                int straightLow = 0;
                                int position = 1;
                                // Each window of the enlarged mask with no missing rank updates
                                // straightLow, so it ends at the highest one; position p covers
                                // ranks p to p + 4, with the ace low at 1 and high at 14.
                                while (scanMask != 0) {
                                    int misses = bitCountTable[scanMask & 0x1F];
                                    scanMask >>= 1;
                                    if (misses == 0) {
                                        straightLow = position;
                                    }
                                    position++;
                                }
                                if (straightLow != 0) {
                                    straights++;
                                    int straightTop = straightLow + 4;
                                    if (straightTop < handOneRanks[0]) {
                                        lowerStraights++;
                                    }
                                    if (straightTop == handOneRanks[0]) {
                                        equalStraights++;
                                    }
                                }
                            }
                        }
                        // Share of straights below the full set's top, plus half the share equal
                        // to it. The pair that matches the first two cards' ranks rebuilds the
                        // full set's ranks, which hold a straight, so straights is at least 1
                        // here; ordered pairs count both orders and a doubled rank once.
                        betWinChance = (float) lowerStraights / straights + equalStraights / (straights * 2.0F);
                    }
                } else {
                    betWinChance = rankShare(opponents, highRank);
                }
                break;
            case 6:
                if (handOneType == betType) {
                    betWinChance = rankShare(opponents, handOneRanks[0]);
                } else {
                    // When the full set is not a flush, the highest card of the most common suit
                    // decides.
                    betWinChance = rankShare(opponents, bestStraightHigh);
                }
                break;
            case 7:
                if (handOneType == betType) {
                    // Identical full houses split evenly among opponents + 1 players; otherwise a
                    // first card in the trips or, failing that, in the pair chooses the rank for
                    // rankShare.
                    if ((handTwoType == betType) && (handTwoRanks[0] == handOneRanks[0])
                        && (handTwoRanks[1] == handOneRanks[1])) {
                        betWinChance = 1.0F / (opponents + 1);
                    } else if ((firstCardRank == handOneRanks[0])
                        || (secondCardRank == handOneRanks[0])) {
                        betWinChance = rankShare(opponents, handOneRanks[0]);
                    } else if ((firstCardRank == handOneRanks[1])
                        || (secondCardRank == handOneRanks[1])) {
                        betWinChance = rankShare(opponents, handOneRanks[1]);
                    } else {
                        betWinChance = 1.0F / (opponents + 1);
                    }
                } else {
                    betWinChance = rankShare(opponents, (int) averageCardRank);
                }
                break;
            case 8:
                if (handTwoType == betType) {
                    betWinChance = rankShare(opponents, highRank);
                } else if (handOneType == betType) {
                    loadSecondHand(handText);
                    int quadHigh = 0;
                    // Finds the highest rank with two or more cards among the later cards; one
                    // above the quad rank limits the result to rankShare, otherwise the quads win
                    // outright.
                    for (int rank = 2; rank <= 14; rank++) {
                        if (rankCounts[rank] >= 2) {
                            quadHigh = rank;
                        }
                    }
                    if (quadHigh > handOneRanks[0]) {
                        betWinChance = rankShare(opponents, handOneRanks[0]);
                    } else {
                        betWinChance = 1;
                    }
                } else {
                    betWinChance = rankShare(opponents, (int) averageCardRank);
                }
                break;
            case 9:
                if (handOneType == betType) {
                    // Two straight flushes: the higher top wins outright, otherwise half. A lone
                    // straight flush topped by one of the first two cards wins outright.
                    if (handTwoType == betType) {
                        if (handOneRanks[0] > handTwoRanks[0]) {
                            betWinChance = 1.0F;
                        } else {
                            betWinChance = 0.5F;
                        }
                    } else if ((handOneRanks[0] == firstCardRank)
                        || (handOneRanks[0] == secondCardRank)) {
                        betWinChance = 1.0F;
                    } else {
                        betWinChance = rankShare(opponents, (int) averageCardRank);
                    }
                } else {
                    betWinChance = rankShare(opponents, (int) averageCardRank);
                }
                break;
            case 10:
                betWinChance = 1.0F;
                break;
            }
            // Clamped to 1 because rankShare() sums can exceed one.
            if (betWinChance > 1) {
                betWinChance = 1;
            }
            // Both fractions are in percent, so equity stays on the 0..100 scale before the cap.
            equity += winFraction * betWinChance;
            equity += possibleWinFraction;
            // Below the later cards' own type, loseAfterRaise is 0, so the walk ends there.
            if (betType == handTwoType) {
                break;
            }
        }
        if (equity > 100) {
            equity = 100;
        }
        return equity;
    }

}
