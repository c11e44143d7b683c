package com.lanmelin.chinchon;

import java.util.Comparator;

/**
 * Comparador de cartas por su valor
 * @brief Comparador por valor de las cartas
 *
 */
public class CompareCards implements Comparator<Card>
{
    /**
     * Orders cards by value only and ignores suits, so equal values compare as 0.
     */
    @Override
    public int compare(Card c1,Card c2) {
        int res = 0;
        if(c1.value < c2.value)
            res = -1;
        else if(c1.value == c2.value)
        {res = 0;
        }
        else if(c1.value > c2.value)
            res = 1;
        return res;
    }
}
