/*
 * Decides the computer player's moves from groupings of its hand kept in the inherited fields
 * ChinChon, Four, fours, trios, threeOne, threeTwo and pairs, and from the hand list handPlayer.
 * IsValidCard judges whether a card is worth taking, ThrowCard and UnusefulCardClosedGame pick the
 * card to discard, and Suicide tests a points threshold. Every result depends on what those lists
 * hold at the moment of the call.
 */
package com.lanmelin.chinchon;

import java.util.ArrayList;

public class CpuPlayer extends Player {
	
	CpuPlayer(String name, int minCloseGame, int width,int height)
	{
		super(name, minCloseGame, width, height);
	}
	
	/**
	 * Branches are tried in order and the first one that applies decides. A non-empty ChinChon or
	 * Four makes any card valid. With pairs present, the card is valid only if ThreeCards accepts
	 * it for some pair, returning at the first match. With no pairs, the answer comes from
	 * FindPairs.
	 */
	public boolean IsValidCard(Card card)
    {
        boolean valid=true;
        if (!ChinChon.isEmpty())
            valid = true;
        else if (!Four.isEmpty())
            valid = true;
        else if (!threeTwo.isEmpty() && FourCards(card,threeTwo))
            valid = true;       // Carta válida si hay combinación con ese trío
        else if (!threeOne.isEmpty() && FourCards(card,threeOne))
            valid = true;       // Carta válida si hay combinación con ese trío
        else if (!pairs.isEmpty())
        {
            valid = false;
            for (ArrayList<Card> set: pairs) //Valid debe ser true con 1 que lo sea
            {
                if (ThreeCards(card,set))
                {
                    valid = true;
                    return valid;
                }
            }
        }
        else if (pairs.isEmpty())
            valid = FindPairs(card);     // Carta válida si no hay parejas y se pueden hacer

        return valid;
    }
	
	/**
	 * Keeps the highest-value card outside ChinChon, Four, threeOne and threeTwo; the strict
	 * comparison keeps the first of equal values, so free cards 3, 7, 7 yield the first 7.
	 */
	public Card UnusefulCardClosedGame()
	{
		Card _unuserfulCard=null; //Inicio variable carta inútil en la mano
		
		for(Card _card:this.handPlayer)
		{
			if(!ChinChon.contains(_card) && !Four.contains(_card) && !this.threeOne.contains(_card) && 
					!this.threeTwo.contains(_card))
			{
                if (_unuserfulCard != null && _unuserfulCard.value < _card.value)
                    {_unuserfulCard = _card;}
                else if (_unuserfulCard == null)
                    {_unuserfulCard=_card;}
            }
		}
		
		System.out.println("Carta desechada cierre cpu: "+_unuserfulCard.cardID);
		return _unuserfulCard;
	}
	
	/**
	 * Prefers the highest-value card that belongs to no group. When every card is assigned, it
	 * takes the highest value among all cards in pairs, starting from the first card of the first
	 * pair.
	 */
	public Card ThrowCard()
	{
		Card _otherUselessCard = null;
        for(Card _card:this.handPlayer)
        {
            if(UnnasignedCard(_card))         // Se busca la carta que desechar en cartas no asignadas
            {
                if (_otherUselessCard == null)
                 _otherUselessCard = _card;
                else if ( _otherUselessCard != null & _otherUselessCard.value < _card.value )
                     _otherUselessCard = _card;
            }

        }
        if(_otherUselessCard==null )
        {
            _otherUselessCard=this.pairs.get(0).get(0);
            for (ArrayList<Card> _cards: this.pairs)
            {
                for(Card _card:_cards)
                {
                    if(_card.value > _otherUselessCard.value)
                        _otherUselessCard = _card;
                }
            }
        }
        return _otherUselessCard;
	}
	
	 /**
	  * True only when the card appears in none of ChinChon, fours, trios or pairs; each loop stops
	  * at the first list containing it.
	  */
	 private boolean UnnasignedCard(Card _card)
	    {
	        boolean found=true;
	        if (!ChinChon.isEmpty())
	            if (FoundCardInList(_card,ChinChon))
	                found = false;
	        if (!fours.isEmpty())
	            for  (ArrayList<Card> _four: fours)
	                if(FoundCardInList(_card,_four))
	                    {found = false;
	                        break;}
	        if(!trios.isEmpty())
	            for (ArrayList<Card> _trios: trios)
	                if(FoundCardInList(_card,_trios))
	                    {found=false;
	                        break;}
	        if (!pairs.isEmpty())
	            for (ArrayList<Card> _pairs: pairs)
	                if(FoundCardInList(_card,_pairs))
	                {found=false;
	                    break;}
	        return found;
	    }
	 
	 public boolean Suicide()
	    {
	        // With 95 points, a ChinChon list of fewer than 7 cards and an empty Four, this
	        // returns true; below 90 points it is always false.
	        return (totalPoints >= 90 && ChinChon.size()!=7 && (Four.isEmpty() || (threeOne.isEmpty() && !threeTwo.isEmpty())));
	    }

}
