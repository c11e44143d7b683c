package com.lanmelin.chinchon;

import java.util.ArrayList;
import java.util.Collections;

public class Player {
	  
	  Card unusefulCard;								// Carta más inútil
	  Card unusedCardTrioGame;							// Carta no utilizada en juego de trio
	  
	  String bestMove;
	  String playerName;
	  ArrayList<Card> handPlayer;						// Cartas en la mano del jugador
	  
	  /**
	   * Highest value the spare card may have for a 3+3 close.
	   */
	  int minNumCloseGame;
	  
	  public int totalPoints, previousPoints;
	  public int roundPoints;							// Puntos por mano de la ronda
	  
	  public boolean close;								// Determina si existe un juego cerrado
	  
	  // Preparar Jugada
	  public ArrayList< ArrayList<Card> > pairs;		// Lista de parejas encontradas en la mano
	  public ArrayList< ArrayList<Card> > trios;		// Lista de trios encontrados en la mano
	  public ArrayList< ArrayList<Card> > fours;		// Lista de poker encontrados en la mano
	  
	  public ArrayList<Card> threeOne;					// Trio1 para realizar juego 4 + 3 o 3 + 3
	  public ArrayList<Card> threeTwo;					// Trio2 para realizar juego 3 + 3
	  
	  public ArrayList<Card> Four;						// Juego cerrado 4
	  public ArrayList<Card> ChinChonCandidate;			// Juego cerrado Chin Chón candidato
	  public ArrayList<Card> ChinChon;					// Juego cerrado Chin Chón 
	  
	  private int widthCard, heightCard;				// Dimensiones para mostrar las cartas
	  private int increment;							// Incremento para posicionar las cartas ordenadas
	  
	  // Constructor
	  Player(String _name, int _minClose, int _widthCard, int _heightCard){
		  
		  widthCard = _widthCard;
		  heightCard = _heightCard;
		  
		  minNumCloseGame = _minClose;
		  unusefulCard = null;
		  unusedCardTrioGame = null;
		  playerName = _name;
		  // 3 is only the starting capacity; the list grows as cards are added.
		  handPlayer = new ArrayList<Card>(3);
		  
		  totalPoints = 0;
		  previousPoints = 0;
		  roundPoints = 0;
		  
		  close = false;
		  
		  pairs = new ArrayList< ArrayList<Card> >();
		  trios = new ArrayList< ArrayList<Card> >();
		  fours= new ArrayList< ArrayList<Card> >();
		  
		  threeOne = new ArrayList<Card>();
		  threeTwo = new ArrayList<Card>();
		  Four = new ArrayList<Card>();
		  ChinChonCandidate = new ArrayList<Card>();
		  ChinChon = new ArrayList<Card>();
	  }
	  
	  public String getBestMove(){
		  return bestMove;
	  }
	  
	  public void ClearCards(){
		  handPlayer.clear();
		  ClearFindMoves();
	  }
	  
	  public void Reset(){
		  totalPoints = 0;
		  previousPoints = 0;
		  roundPoints = 0;
		  close = false;
		  increment = 0;
	  }
	  
	  /**
	   * Counts below 1 return false before any search. Otherwise CheckInitialCards runs first, so
	   * the game lists reflect the current hand.
	   */
	  public boolean CanClose(int _numCards, int _numCardsMax){
		  if (_numCards < 1 || _numCardsMax < 1)
			  return false;
		  
		  boolean res = false;
		  
		  CheckInitialCards();
		  
		  // Since && binds tighter than ||, only the 3+3 case also needs a free card; a seven-card
		  // Chin Chón or a 4+3 closes on its own.
		  res = (ChinChon.size()==7 || FoundFourAndTrio() || FoundTwoTrios() && FindUnusedCardTrioGame());
		  
		  return res;
	  }
	 
	  /**
	   * Keeps the first hand card outside both trios whose value is at most minNumCloseGame.
	   * Returns false when no such card exists.
	   */
	  private boolean FindUnusedCardTrioGame() {
		  
		  for (Card cardAux: handPlayer){
			  if (threeOne.contains(cardAux) || threeTwo.contains(cardAux))
				  continue;
			  
			  if (cardAux.value<=minNumCloseGame){
				  unusedCardTrioGame = cardAux;
				  return true;
			  }
		  }
		  return false;
	}

	// Buscar Jugada 
	  public void FindBestMove(){
		  
		  // Games are tried from strongest to weakest. The first match sets bestMove, which SortByList
		  // reads to pick the layout.
		  CheckInitialCards();
		  
		  if (ChinChon.size()==7){
			  bestMove = "7";
			  System.out.println(""+playerName+" ChinChon");
		  }
		  else if (FoundFourAndTrio()){
			  System.out.println(""+playerName+" 4-3");
			  bestMove = "4-3";
		  }
		  else if (FoundTwoTrios()){
			  System.out.println(""+playerName+" 3-3");
			  bestMove = "3-3";
		  }
		  else if (FoundCandidateChinChon()){
			  System.out.println(""+playerName+" 5");
			  bestMove = "5";
		  }
		  else if (FoundFour()){
			  System.out.println(""+playerName+" 4");
			  bestMove = "4";
		  }
		  else if (FoundOneTrio()){
			  System.out.println(""+playerName+" 3");
			  bestMove = "3";
		  }
		  else{
			  System.out.println(""+playerName+" 3");
			  bestMove = "0";
		  }
	  }
	  
		public void SortByList() {
			
			// Searches again, so bestMove and the game lists match the hand being laid out.
			FindBestMove();
			
			// Each card moved adds a 10-pixel gap, so the gap restarts at zero for every layout.
			increment=0;
			if (bestMove.equals("4-3")){
				ArrayList<Card> auxList = new ArrayList<Card>();
				
				if (!threeOne.isEmpty())
					auxList = threeOne;
				else if (!threeTwo.isEmpty())
					auxList = threeOne;
				
				SortTwoList(Four, auxList);
			}
			else if (bestMove.equals("3-3"))
				SortTwoList(threeOne, threeTwo);
			else if (bestMove.equals("5"))
				SortOneList(ChinChonCandidate);
			else if (bestMove.equals("4"))
				SortOneList(Four);
			else if (bestMove.equals("3")){
				if (!threeOne.isEmpty())
					SortOneList(threeOne);
				else if (!threeTwo.isEmpty())
					SortOneList(threeTwo);
			}
			else // bestMove.equals("0")
				SortOneList(handPlayer);
		}
	    
	    /**
	     * Both lists are sorted in place and laid out one after the other. The rest of the hand
	     * follows in hand order. k carries across the loops so no two cards share a slot.
	     */
	    private void SortTwoList(ArrayList<Card> _list1, ArrayList<Card> _list2){
	    	
	    	// Ordenar la cartas por valor
			Collections.sort(_list1, new CompareCards());
			Collections.sort(_list2, new CompareCards());		
			  
			Card cardAux;
			int k=0;
			  
			for (k=0; k<_list1.size(); k++){
				cardAux = _list1.get(k);
			    Movecard(cardAux, k);
			}
			
			for (int l=0; l<_list2.size(); l++){
				cardAux = _list2.get(l);
				Movecard(cardAux, k);
				k++;
			}
			 
			// Colocar a continuación las cartas que no forman parte de las listas
			for (int z=0; z<handPlayer.size(); z++){
				cardAux = handPlayer.get(z);
				if (_list1.contains(cardAux) || _list2.contains(cardAux))
					continue;
				Movecard(cardAux, k);
				k++;
			}
	    }
	    
	    /**
	     * Sorted list first, then the remaining hand cards, in consecutive slots.
	     */
	    private void SortOneList(ArrayList<Card> _list){
	    	
	    	// Ordenar la cartas por valor
			Collections.sort(_list, new CompareCards());		
			  
			Card cardAux;
			int k=0;
			  
			for (k=0; k<_list.size(); k++){
				cardAux = _list.get(k);
			    Movecard(cardAux, k);
			}
			 
			// Colocar a continuación las cartas que no forman parte de la lista
			for (int z=0; z<handPlayer.size(); z++){
				cardAux = handPlayer.get(z);
				if (_list.contains(cardAux))
					continue;
				Movecard(cardAux, k);
				k++;
			}
	    }
	    
	    /**
	     * x is widthCard*k plus the running increment. With widthCard 50, the third card moved (k
	     * 2, increment 20) lands at x 120. The hand named "jugador" sits at 480 minus the card
	     * height; any other hand sits at y 80.
	     */
	    private void Movecard(Card _card, int k){
	    	_card.newPosX = widthCard*k + increment;
	    	if (playerName.equals("jugador"))
	    		_card.newPosY = 480 - heightCard;
	    	else
	    		_card.newPosY = 80;
	    	increment +=10;
	    	_card.StartTransition(_card.newPosX, _card.newPosY, 0.8f);
	    }
	    
	public Card GetUnusefulCard() {
		return unusefulCard;
    }
	  
	/**
	 * Stores the first four and trio that share no card in Four and threeOne.
	 */
	private boolean FoundFourAndTrio(){
			 
			if (!(fours.isEmpty()) && !(trios.isEmpty())){					 
				 for (ArrayList<Card> auxFour: fours){
					  for (ArrayList<Card> auxTrio: trios){
						  if (!(auxFour.contains(auxTrio.get(0))) && 
								  !(auxFour.contains(auxTrio.get(1))) &&
								  !(auxFour.contains(auxTrio.get(2)))){
							  Four = auxFour;
							  threeOne= auxTrio;
							  return true;
					  	  }
					  }
				}
			}
				
			return false;
    }
	
	/**
	 * Each unordered pair of trios is tried once (j > i). The first pair with no shared card is
	 * kept.
	 */
	private boolean FoundTwoTrios() {
		 
		 if (!(trios.isEmpty()) && trios.size()>1){
			 for (int i=0; i<trios.size()-1; i++){
				 for (int j=i+1; j<trios.size(); j++){
					 if (!(trios.get(i).contains(trios.get(j).get(0))) && 
				    		   !(trios.get(i).contains(trios.get(j).get(1))) &&
				    		   !(trios.get(i).contains(trios.get(j).get(2)))){
						 threeOne= trios.get(i);
						 threeTwo = trios.get(j);					   
						 return true;
					 }
				 }
			 }	
		}
		return false;
    }

    private boolean FoundOneTrio() {
    	 if (!(trios.isEmpty())){
    		 threeOne= trios.get(0);
			 return true;
    	 }
    	 return false;
    }
	
	private boolean FoundFour() {
		 if (!(fours.isEmpty())){
			 Four= fours.get(0);
			 return true;
		 }
		 return false;
    }
	
	// Comprueba si alguna carta puede complementar un poker a la vez que hace posible el Chin Chón
	// en un recorrido a la derecha y en un recorrido a la izquierda
	private boolean FoundCandidateChinChon() {
	  
	  // A hand card outside a four that is one step from any of its cards in the same suit is
	  // added first, then the four's cards follow. Those five cards replace whatever
	  // ChinChonCandidate held, so a repeated search does not list a card twice.
	  for (Card cardAux1: handPlayer){
		// Comprobar si alguna carta se puede repetir para llega a un Chin Chón
		  for (ArrayList<Card> listAux: fours){
			  if (listAux.contains(cardAux1))
				  continue;
			  
			  for (Card cardAux2: listAux){
				  if ((cardAux1.value == cardAux2.value -1 || cardAux1.value == cardAux2.value +1) &&
			  	 		cardAux1.suit.equals(cardAux2.suit)){
					  ChinChonCandidate.clear();
					  ChinChonCandidate.add(cardAux1);
					  for (Card cardAux: listAux)
						  ChinChonCandidate.add(cardAux);
					  return true;
				  }
			  }
		  }
		  
	  }	
	  return false;
  }

	public boolean isAnimating() {
		for (Card cardAux: handPlayer){
	 		if (cardAux.animate || cardAux.flip)
	 			return true;
		}
 		return false;
	}
	
	public void ResetStats() {
		totalPoints = 0;
	}

	/**
	 * Order matters: pairs come first, then trios built from pairs, then fours built from trios.
	 * The lists are only appended to here, so results from earlier calls stay until ClearFindMoves
	 * empties them.
	 */
	public void CheckInitialCards() {
		 FindPairs();
		 for (int j=0;j<3; j++){
			for (int i=0; i< handPlayer.size(); i++){
					Card cardAux = handPlayer.get(i);
		      
					if (j==0)
						FindThree(cardAux);
					if (j==1)
						FindFour(cardAux);
					if (j==2)
						FindChinChon();
		 		}
		 	}
	}
	
	// Método para la buscar pares
	protected boolean FindPairs(Card _card) {
		  
		  for (Card cardAux: handPlayer){
		  	if (_card == cardAux)
		  		continue;
		  	
		  	if (_card.value == cardAux.value)
		    	  return true;
			if((_card.value == cardAux.value -1 || _card.value == cardAux.value +1) && _card.suit.equals(cardAux.suit))
		    	  return true;
		  }
		  return false;
	}
	
	public void FindPairs(){
		// With an empty hand, size()-1 is -1 and the loop does not run.
		for (int i= 0; i<handPlayer.size()-1; i++){
			for (int j=i+1; j<handPlayer.size(); j++){
				if (PairCards(handPlayer.get(i), handPlayer.get(j))){
					ArrayList<Card> pairList =new ArrayList<Card>();
					pairList.add(handPlayer.get(i));
					pairList.add(handPlayer.get(j));
					pairs.add(pairList);
				}
			}
		 }
	}

	/**
	 * The same three cards can be reached from different pairs, so CompareTrioList drops a trio
	 * already stored in any order.
	 */
	protected void FindThree(Card _card) {
		  ArrayList<Card>aux;
		  ArrayList<Card> newTrio;

		  for (int i=0; i<pairs.size(); i++){
			  aux = pairs.get(i);
		      if (ThreeCards(_card, aux)){
		    	  newTrio= new ArrayList<Card>();
		    	  newTrio.add(aux.get(0));
		    	  newTrio.add(aux.get(1));
		     	  newTrio.add(_card);
		     	  if (CompareTrioList(newTrio, trios))
		     		  trios.add(newTrio);
		      }
		   }
	}
	 
	/**
	 * False when one stored trio already holds all three cards.
	 */
	private boolean CompareTrioList(ArrayList<Card> _trioList, ArrayList< ArrayList<Card> > _trios){
		 
		for (ArrayList<Card> list: _trios){
			if (list.contains(_trioList.get(0)) && 
				 list.contains(_trioList.get(1)) && 
				 	list.contains(_trioList.get(2)))
				return false;
		}
		return true;
	}

	// Método utilizado para buscar poker
	private void FindFour(Card _card) {
	  
	  ArrayList<Card> newFour;

	  // _card plus a trio makes a four; CompareFourList skips fours already stored.
	  for (ArrayList<Card> listTrio: trios){
	    if (FourCards(_card, listTrio)){
	      newFour= new ArrayList<Card>();
	      newFour.add(_card);
		  for (Card cardTrio: listTrio)
			   newFour.add(cardTrio);
		  if (CompareFourList(newFour, fours))
			  fours.add(newFour);
	    }
	  }
	}
	
	private boolean CompareFourList(ArrayList<Card> _fourList, ArrayList< ArrayList<Card> > _fours){
		 
			for (ArrayList<Card> list: _fours){
				if (list.contains(_fourList.get(0)) && 
					 list.contains(_fourList.get(1)) &&
					 	list.contains(_fourList.get(2)) &&
					 		list.contains(_fourList.get(3)))
					return false;
			}
			return true;
	}
	
	// Método para encontrar Chin Chon
	// Actualmente solo se encuentra Chin Chon si las cartas del jugador tienen el mismo palo
	private boolean FindChinChon() {
		
		// Works on a copy, so sorting leaves handPlayer's order alone. It succeeds only on one
		// suit with consecutive values, such as 3 to 9. On failure the list is emptied, so size 7
		// means a full run.
		ChinChon = new ArrayList<Card>(handPlayer);
		
		// Ordenar la cartas por valor
		Collections.sort(ChinChon, new CompareCards());
		
		// Intentar buscar Chin Chon quitando caso que tenga más de 7 cartas
		if (ChinChon.size()==8)
			RemoveUnusefulCardToFindChinChon();
		
		// If eight cards remain, the lowest is dropped when the next card's value does not follow
		// it.
		if (ChinChon.size()==8){
				if (ChinChon.get(0).value != ChinChon.get(1).value -1)			// Las cartas no son correlativas
				ChinChon.remove(0);
		}
		  
		for (int i=0; i<ChinChon.size()-1; i++){
			if (ChinChon.get(i).value != ChinChon.get(i+1).value -1 || 	// Las cartas no son correlativas
					!(ChinChon.get(i).suit.equals(ChinChon.get(i+1).suit))){	// Los palos son distintos
	    			ChinChon.clear();
	    			return false;
			}
		}
		return true;
	}
	
	// Este método es utilizado cuándo se encuentra un Chin Chon de 8 cartas y se quiere eliminar la más inútil
	private void RemoveUnusefulCardToFindChinChon() {
		int tam = ChinChon.size();
			   
		for (int i=0; i<ChinChon.size(); i++){
			// si es la primera carta
			if ( i== 0){
				// si su palo no coincide con el de la segunda ni la tercera carta elimina la primera carta
				if(ChinChon.get(0).suit == ChinChon.get(1).suit ||
						ChinChon.get(0).suit == ChinChon.get(2).suit)
					continue;
				ChinChon.remove(0);
			} 
			else if (i == tam-1){
				if (ChinChon.get(tam-1).suit == ChinChon.get(tam-2).suit ||
					ChinChon.get(tam-1).suit == ChinChon.get(tam-3).suit)
					continue;
				ChinChon.remove(tam-1);
			} 
			else{
				if (ChinChon.get(i).suit == ChinChon.get(i-1).suit ||
					ChinChon.get(i).suit == ChinChon.get(i-1).suit)
					continue;
				ChinChon.remove(i);
			}

		}
	}
	
	// Pair cards by values or number correlative
	protected boolean PairCards(Card c, Card c2) {
		// Distinctness is by reference. Two cards pair on equal value, or on values one apart in
		// the same suit.
		if (c != c2) {
			if (c.value == c2.value)
				return true;
			if ((c.value == c2.value - 1 || c.value == c2.value + 1) &&
					c.suit.equals(c2.suit)) 
				return true;
		}
		return false;
	}
	
	// Three cards by values or number correlative
	public boolean ThreeCards(Card card, ArrayList<Card> pairList){
		// Distinctness uses cardID. A same-value pair accepts only a third card of that value. A
		// run pair accepts a same-suit card next to either card, such as 3 or 6 for the 4 and 5 of
		// a suit.
		Card card0 = pairList.get(0);
		Card card1 = pairList.get(1);	  
		if (!(card.cardID.equals(card0.cardID)) && !(card.cardID.equals(card1.cardID))){
			if (card0.value == card1.value){
				if (card.value == card0.value){
					return true;
				}
			}
			else if ((card.value == (card0.value -1) || card.value == (card0.value + 1) ||
    		      card.value == (card1.value -1) || card.value == (card1.value + 1)) && 
    		      	card.suit.equals(card0.suit) && card.suit.equals(card1.suit)){
				return true;
			}
		}
		return false;		
	}

	 
	 // Four cards by values or number correlative
	 public boolean FourCards(Card card, ArrayList<Card> threeList){
		// A same-value trio takes a fourth card of that value. Otherwise a card next to any trio
		// card is accepted if it matches the suits of the first two.
		Card card0 = threeList.get(0);
		Card card1 = threeList.get(1);
		Card card2 = threeList.get(2);

		if (card != card0 && card != card1 && card != card2){
			if (card0.value==card1.value && card1.value==card2.value){
				if(card.value==card0.value && card0.value==card1.value)
					return true;
			}
		    else if ((card.value == (card0.value -1) || card.value == (card0.value + 1) ||
					card.value == (card1.value -1) || card.value == (card1.value + 1) ||
					card.value == (card2.value -1) || card.value == (card2.value + 1))&& 
					card.suit.equals(card0.suit) && card.suit.equals(card1.suit)){
				return true;
			}
		 }
		 return false;
	}
	 
	public boolean FoundCardInList(Card _card, ArrayList<Card> _list){
		
		for (Card cardAux: _list){
			if (cardAux.cardID.equals(_card.cardID))
				return true;
	 	}
	 	return false;
	}

	/**
	 * Clears every search result but leaves handPlayer and the points untouched.
	 */
	public void ClearFindMoves() {
		unusedCardTrioGame = null;
		unusefulCard = null;
		pairs.clear();
		trios.clear();
		fours.clear();
		
		threeOne.clear();
		threeTwo.clear();
		Four.clear();
		ChinChonCandidate.clear();
		ChinChon.clear();	  
	} 
	
	/**
	 * ValidCard may append the card to the list it matches, so a true result can change threeOne,
	 * threeTwo, Four or ChinChonCandidate.
	 */
	public boolean IsValidDiscardCard(Card card) {
		
		if (!threeOne.isEmpty()){
			if (ValidCard(card, threeOne))
				return true;
		}
		if (!threeTwo.isEmpty()){
			if (ValidCard(card, threeTwo))
				return true;
		}
		if (!Four.isEmpty()){
			if (ValidCard(card, Four))
				return true;
		}
		if (!ChinChonCandidate.isEmpty()){
			if (ValidCard(card, ChinChonCandidate))
				return true;
		}
		return false;
	}
	
	/**
	 * For three cards not all of one value, a same-suit neighbour of any card is appended. Longer
	 * lists are extended the same way only when the first card differs in value from the second
	 * and third.
	 */
	private boolean ValidCard(Card _card, ArrayList<Card> _list){
		Card cardAux1= _list.get(0);
		Card cardAux2= _list.get(1);
		Card cardAux3= _list.get(2);

		if (_list.size()==3){ // Trio
			if ((cardAux1.value != cardAux2.value || cardAux2.value != cardAux3.value)){
				for (Card cardAux: _list){
					if ((_card.value== cardAux.value-1 || _card.value ==cardAux.value+1) &&
							_card.suit.equals(cardAux.suit)){
						_list.add(_card);
						return true;
					}
				}
				return false;
			}
			else{ // es trio del mismo valor
	    		if (_card.value == cardAux1.value && cardAux1.value==cardAux2.value)
	    			return true;
			}
		}
		else{ // Más de tres cartas
			if (cardAux1.value != cardAux2.value && cardAux1.value != cardAux3.value){
				for (Card cardAux: _list){
					if ((_card.value== cardAux.value-1 || _card.value ==cardAux.value+1) &&
							_card.suit.equals(cardAux.suit)){
						_list.add(_card);
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	 
	public boolean UsefulCard(Card _card){
		if (threeOne.contains(_card))
			return true;
		else if (threeTwo.contains(_card))
			return true;
		else if (Four.contains(_card))
			return true;
		else if (ChinChonCandidate.contains(_card))
			return true;
		else if (ChinChon.contains(_card))
			return true;
		return false;
	}
	
	// Si se ha realizado un juego cerrado o el jugador se ha ido es necesario calcular los puntos de la mano o ronda
	// El resultado puede modificar los puntos del jugador si ha cerrado
	public void CalculateStats(boolean playerWhoCloseGame) {
	  
		previousPoints= totalPoints;
	
		roundPoints = 0;
		  
		// The strongest game decides the score; a full Chin Chón leaves roundPoints at 0.
		if (ChinChon.size() == 7){
			// CHINCHON: No suma puntos
		}
		// JUEGO ATÓMICO: 4+3
		else if (!Four.isEmpty() && (!threeOne.isEmpty() || !threeTwo.isEmpty())) {
			// Only the player who closed gets -10.
			if (playerWhoCloseGame) {
				// CIERRA: Se puntúa -10 por cerrar con juego 
				roundPoints = -10;
			}
			else {
				// NO CIERRA: No suma puntos
				roundPoints = 0;
			}
		}
		// JUEGO NO ATÓMICO: 3+3
		else if (!threeOne.isEmpty() && !threeTwo.isEmpty()){
			// roundPoints becomes the value of the last hand card outside both trios; here values
			// are not summed.
			boolean found=false;
			for (int i=0; i<handPlayer.size() && !found; i++){
				Card cardAux = handPlayer.get(i);
				if (threeOne.contains(cardAux) || threeTwo.contains(cardAux))
					continue;
				roundPoints = cardAux.value;
			}
		}
		// CANDIDATO A CHIN CHON
		else if (!ChinChonCandidate.isEmpty()){
			for (int i=0; i<handPlayer.size(); i++){
				Card cardAux = handPlayer.get(i);						
				if (ChinChonCandidate.contains(cardAux))
					continue;
				roundPoints += cardAux.value;
			}
		}
	  // JUEGO NORMAL: 4
		else if (!Four.isEmpty() && threeOne.isEmpty() && threeTwo.isEmpty()){
			for (int i=0; i<handPlayer.size(); i++){
				Card cardAux = handPlayer.get(i);
				if (Four.contains(cardAux))
					continue;
				roundPoints += cardAux.value;
			}
		}
	  	// JUEGO NORMAL: 3
		else if (!threeOne.isEmpty() && threeTwo.isEmpty() || 
		      threeOne.isEmpty() && !threeTwo.isEmpty()){
			// Only one trio list is non-empty here, so a single loop adds the values of the cards
			// outside it.
			boolean foundPartial=false;
			boolean foundCompleted=false;
		      
			// Obtener los puntos de las cartas que no forman parte del trio
			if (!threeOne.isEmpty()){
				for (int i=0; i<handPlayer.size() && !foundPartial; i++){
					Card cardAux = handPlayer.get(i);
					if (threeOne.contains(cardAux))
						continue;
					roundPoints += cardAux.value;
				}
			}

	  	    if (!threeTwo.isEmpty()){
				for (int i=0; i<handPlayer.size() && !foundCompleted; i++){
						Card cardAux = handPlayer.get(i);
						if (threeTwo.contains(cardAux))
							continue;
						roundPoints += cardAux.value;
				}
	  	    }
	    }
	    else{
	    	// NO FORMA JUEGO > COGER LOS PUNTOS DE TODAS LAS CARTAS
	    	for (int i=0; i<handPlayer.size(); i++){
	    		Card cardAux = handPlayer.get(i);
	    		roundPoints += cardAux.value;
	    	}
	    }
		// A negative roundPoints from closing lowers the running total.
		totalPoints += roundPoints;	
	}
}
