package com.lanmelin.chinchon;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Deck 
{
	ArrayList<Card> deck;
	int index;
	int tam;
	
	Deck(TextureRegion[] mCardTextureRegion, Sound mCardFlipSound, int dealPosY,int deckSize)
	{
		// Cards are built in suit order O, C, E, B, each suit numbered from 1, and each takes the
		// texture at the same index i. For example, in the 48-card deck i 25 is the 2 of "E". The
		// texture array needs that many entries, and every card starts at (0, dealPosY). Any size
		// other than 40 builds 48 cards.
		this.deck = new ArrayList<Card>(deckSize);
		index=0;
		tam=deckSize;		
		int posx = 0,  posy = dealPosY;
		// las cartas empiezan en el 1
		int init = 1;
		if (deckSize == 40)
        {
           for(int i=0;i<40;i++)
      	 	{
             	//Cartas oros
                if (i<10)
                {
                	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init),"O",mCardFlipSound,deckSize);
               	 	this.deck.add(card);
                 }
                 //Cartas copas
                 if (i>9 && i<20)
                 {
                 	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-10),"C",mCardFlipSound,deckSize);
               	 	this.deck.add(card);
                 }
                 //Cartas espadas
                 if (i>19 && i<30)
                	{
                 	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-20),"E",mCardFlipSound,deckSize);
               	 	this.deck.add(card);
                    }
                 	// Cartas bastos
                 if (i>29 && i<40)
                    {
                 	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-30),"B",mCardFlipSound,deckSize);
                	this.deck.add(card);
                    }
             }
        }
        else
        {
                /*
                Mazo Españoles 48 cartas
                */
    	for(int i=0;i<48;i++)
    		
       	 	{
                    	// Cartas oros
                    	if (i<12)
                        {
                        	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init),"O",mCardFlipSound,deckSize);
                       	 	this.deck.add(card);
                        }
                        // Cartas copas
                        if (i>11 && i<24)
                        {
                        	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-12),"C",mCardFlipSound,deckSize);
                       	 	this.deck.add(card);
                        }
                        // Cartas espadas
                        if (i>23 && i<36)
                        {
                        	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-24),"E",mCardFlipSound,deckSize);
                       	 	this.deck.add(card);
                        }
                        // Cartas bastos
                        if (i>35 && i<48)
                        {
                        	Card card = new Card(posx, posy, mCardTextureRegion[i],(i+init-36),"B",mCardFlipSound,deckSize);
                        	this.deck.add(card);
                           }
              }
        }
	}
	
	
	//Método para barajar la baraja
	/*
	 * funcion barajar
    barajar( baraja b ):
        n = tamaño de la baraja
        repetir desde i=0 hasta i<n, incre:
           aleatorio: entero aleatorio entre 0 e i
           intercambiar b( aleatorio ) por b( i )

	 */
	public void Shuffle()
	{
		// Swaps every position with a random one from 0 up to itself, so every order is equally
		// likely. A new Random is created on each call.
		Random rnd = new Random();
		
		for(int i=0;i<tam;i++)
		{
			int j = rnd.nextInt(i + 1);
			Card k = this.deck.get(j);
			this.deck.set(j,this.deck.get(i));
			this.deck.set(i, k);
		}
		
	}
	
	public Card get(int index)
	{
		return deck.get(index);
	}
	
	/**
	 * Only the index goes back to 0; the card order and each card's state stay as they are.
	 */
	public void Reset()
	{
       this.index   = 0;
	}
}
