package com.lanmelin.chinchon;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite that starts on the card back and reveals its face through a flip that squeezes and then
 * stretches the X scale.
 */
public class Card extends Sprite {
    //carta utilizada para detectar colision con emptyCard
    Sprite selectedCard;
    //animacion
    float positionSourceX;
    float positionSourceY;
    float duration;
    float positionDeltaX;
    float positionDeltaY;
    
    //tipo de baraja
    int cardWidth;
    int cardHeight;
    
    float newPosX;
    float newPosY;
    
    //datos de la carta
    public String suit;
    public int value;
    public String cardID;
    
    boolean animate;
    boolean flip;
    float percent;
    Boolean selected;
    Boolean moveTouch;
    float elapsed;
    
    // sonido de la carta
    private Sound mCardFlipSound;
    boolean activateFlipSound;
    
    boolean flipAndAnimate;
    // duración del movimiento que sigue al volteo, que usa medio segundo
    float moveDuration;
    
    // voltear la carta cuando va boca abajo, animación de la misma
    boolean inverseFlip;
    
    Boolean alphaPlus;
    Boolean alphaMinor;
    
    float alpha;
    
    float posTextureX;
    float posTextureY;
	
    
	 public int GetValue()
	    {
	    	return value;
	    }
	//Clase Carta
	//Atributos:
	//- Value, Valor de la carta
	//- suit, Palo de la carta
	 
	public Card(float pX, float pY, TextureRegion pTextureRegion,int _value,String _suit, Sound FlipSound,int deckSize)
	{
		super(pX,pY,pTextureRegion);
		//Tipo de baraja que vamos a utilizar
		//si el tamaño del maso es igual a 40 cartas cardWidth = 70
		//sino 83
		if(deckSize==40)
		{
			// The 40-card deck uses 70x105 cells and any other size uses 83x115. The back is
			// always read at x 0, y cardHeight*4+1, which is 421 for 40 cards and 461 otherwise.
			cardWidth = 70;
			cardHeight = 105;
		}
		else
		{
			cardWidth = 83;
			cardHeight = 115;
		}
		
		newPosX = pX;
		newPosY = pY;
		
		//cogemos los datos que nos pasan asignandoselos a esta clase
		this.suit = _suit;
		this.value = _value;
		// cardID is the value followed by the suit, so 7 and "O" give "7O".
		cardID = Integer.toString(value);
		cardID = cardID + suit;
		animate = false;
		flip = false;
		percent = 0f;
		selected = false;
		moveTouch = false;
		percent = 0f;
		elapsed = 0f;
		mCardFlipSound = FlipSound;
		activateFlipSound = false;
		flipAndAnimate = false;
		inverseFlip = false;		
		alphaPlus = false; 
		alphaMinor = true;
		
		alpha = 1;
		
		//guardamos la posicion de la cara en la textura y mostramos el reverso
		posTextureX = pTextureRegion.getTexturePositionX();
		posTextureY = pTextureRegion.getTexturePositionY();
		pTextureRegion.setTexturePosition(0, (cardHeight*4) + 1);
	}	
	
	 @Override
	  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	    {		 
	    	  // la carta sigue al dedo sin salirse por arriba ni por abajo de la pantalla
	    	  float posYNew = 0;
	    	  // The card's centre follows the finger. 480 matches the camera height in Main: once
	    	  // the bottom edge would reach it, Y stays where it was. The top is clamped at 0, and
	    	  // X is not limited.
	    	  if(pSceneTouchEvent.getY()+(this.getHeight()/2) < 480)
	    		  posYNew = pSceneTouchEvent.getY()-(this.getHeight()/2);
	    	  else
	    		  posYNew = this.GetY();
	    	  if(posYNew < 0)
	    		  posYNew = 0;
	    	  this.setPosition(pSceneTouchEvent.getX()-(this.getWidth()/2),posYNew);
	    	  return true;
	    }
	
	//asignamos a mX y mY(local coord) la posicion x e y
	    public void initPosition(float posX, float posY)
	    {
	    	// This writes local coordinates directly. StartTransition reads mX and mY as the start
	    	// of the next move.
	    	mX = posX;mY = posY;
	    }
	    
	    public float GetX()
	    {
	    	return this.getX();
	    }
	    	    
	    public float GetY()
	    {
	    	return this.getY();
	    }
	    
	    @Override
	    public void setAlpha(float pAlpha)
	    {
	    	// This forwards to selectedCard, which must be set before the call. RGB takes the same
	    	// value as alpha, so lowering alpha also darkens the card.
	    	this.selectedCard.setAlpha(pAlpha);
	    	this.selectedCard.setColor(pAlpha,pAlpha,pAlpha);
	    }
	    

	    // función que se llama en cada frame
	    @Override
	    protected void onManagedUpdate(float pSecondsElapsed) 
	    {
	    	// Transition, UpdateFlip and UpdateFlipInverse share elapsed and percent, so the
	    	// guards keep only one of them running at a time. With flipAndAnimate, the move waits
	    	// until flip is cleared. activateFlipSound limits the sound to once per flip.
	    	if(flipAndAnimate)
	    	{ 
	          if(flip)
	          {
	            //reproducir sonido comprobando que no se va a reproducir mientras se reproduce
	            if(!activateFlipSound)
	            {
	              //activar sonido y reproducir
	              activateFlipSound = true;
	              if(mCardFlipSound!=null)
	                mCardFlipSound.play();
	            }
	            this.duration = 0.5f;
	            UpdateFlip(pSecondsElapsed);
	          } 
	          if(!flip && animate)
	          {
	            this.duration = this.moveDuration;
	            Transition(pSecondsElapsed);
	          }
	       }
	       else
	       {
	          if(flip && !animate)
	          {
	            //reproducir sonido comprobando que no se va a reproducir mientras se reproduce
	            if(!activateFlipSound)
	            {
	              //activar sonido y reproducir
	              activateFlipSound = true;
	              if(mCardFlipSound!=null)
	                mCardFlipSound.play();
	            }
	            this.duration = 0.5f;
	            UpdateFlip(pSecondsElapsed);
	          }
	          if(inverseFlip && !animate)
	          {
	            //reproducir sonido comprobando que no se va a reproducir mientras se reproduce
	            if(!activateFlipSound)
	            {
	              //activar sonido y reproducir
	              activateFlipSound = true;
	              if(mCardFlipSound!=null)
	                mCardFlipSound.play();
	            }
	            this.duration = 0.5f;
	            UpdateFlipInverse(pSecondsElapsed);
	          }
	          if(animate)
	          {
	            Transition(pSecondsElapsed);
	          }
	        }
	        super.onManagedUpdate(pSecondsElapsed);
	      }

	  //función para cargar los valores en memoria
	  //para de esta manera tener animación de una forma más continua
	  public void StartTransition(float _newPosX, float _newPosY, float _duration)
	  {
	    //animación de una carta de a-->b
	    this.duration = _duration;
	    //guardamos la posición a la que se va a mover
	    newPosX = _newPosX;
	    newPosY = _newPosY;
	    //posición de origen
	    positionSourceX = mX;
	    positionSourceY = mY;
	    //hacia donde se va a mover
	    positionDeltaX = newPosX - positionSourceX;
	    positionDeltaY = newPosY - positionSourceY;
	    //activamos la animación de la carta
	    animate = true;

	  }
	  
	  public void StartFlipAndAnimate(float _pX, float _pY, float _duration)
	  {
	    this.flipAndAnimate = true;
	    this.flip = true;
	    StartTransition(_pX, _pY, _duration);
	    this.moveDuration = _duration;
	  }
	  
	  //función que mueve la carta hacia su posición de destino
	  private void Transition(float pSecondsElapsed)
	  {
	    // Here percent goes from 0 to 1. A duration of 0.5 at 60 frames per second adds about
	    // 0.033 per frame. When elapsed passes duration, the card snaps to the exact target.
	    AccumulateElapsedTime(pSecondsElapsed);
	    //si ya ha terminado la animación fijamos la posición final
	    if(elapsed>duration)
	    {
	      setPosition(newPosX,newPosY); // fijamos la carta
	      animate = false;
	      this.percent = 0f;
	      this.elapsed = 0f;
	      if(this.flipAndAnimate)
	          this.flipAndAnimate = false;
	    }
	    else
	    { 
	      //posición de origen + el desplazamiento * el progreso de la animación
	      this.percent += pSecondsElapsed / this.duration;
	      mX = positionSourceX + (positionDeltaX * this.percent);
	      mY = positionSourceY + (positionDeltaY * this.percent);
	    }
	  }

	  private void UpdateFlip(float pSecondsElapsed)
	  {
	    AccumulateElapsedTime(pSecondsElapsed);
	    //si ya ha terminado la animación dejamos la carta boca arriba
	    if(elapsed > duration)
	    {
	      //reseteamos el estado de darle la vuelta a la carta
	      flip = false;
	      //reseteamos los efectos utilizados
	      elapsed = 0f;
	      this.percent = 0f;
	      this.setScale(1f,1f);
	      activateFlipSound = false;
	      //hacemos visible la cara de la carta
	      this.getTextureRegion().setTexturePosition((int)posTextureX, (int)posTextureY);
	    }
	    else
	    {
	        // Here percent runs from 0 to 100. The first half shrinks the X scale from 1 to 0, and
	        // the second half grows it back with the face shown, so percent 25 and 75 both give a
	        // scale of 0.5.
	        this.percent += pSecondsElapsed / this.duration * 100.00f;
	        if( this.percent >= 100 )
	        {
	          this.percent = 0f;
	        }
	        if(this.percent < 50)
	        {  
	          setScaleX(1-(this.percent / 100)*2);
	        }
	        else
	        {
	          setScale((this.percent / 100)*2-1,1f);
	          this.getTextureRegion().setTexturePosition((int)posTextureX, (int)posTextureY);
	        }
	    }
	  }
	  
	  private void UpdateFlipInverse(float pSecondsElapsed)
	  {

	    AccumulateElapsedTime(pSecondsElapsed);
	    //si ya ha terminado la animación dejamos la carta boca abajo
	    if(elapsed>duration)
	    {
	      //reseteamos el estado de darle la vuelta a la carta
	      inverseFlip = false;
	      
	      //reseteamos los efectos utilizados
	      elapsed = 0f;
	      percent = 0f;
	      setScale(1f, 1f);
	      activateFlipSound = false;
	      //hacemos visible el reverso de la carta
	      getTextureRegion().setTexturePosition(0, (cardHeight*4) + 1);
	    }
	    else
	    {
	      percent += pSecondsElapsed / duration * 100f;
	      if( percent >= 100 )
	      {
	        percent = 0;
	      }
	      if(percent < 50)
	      {  
	        setScaleX(1-(percent / 100)*2);
	      }
	      else
	      {
	        setScale((percent / 100)*2-1,1f);
	        getTextureRegion().setTexturePosition(0, (cardHeight*4) + 1);
	      }
	    }
	  }
	  
	  private void AccumulateElapsedTime(float pSecondsElapsed)
	  {
	    elapsed += pSecondsElapsed;
	  }
	  
	  public void initPositionTexture()
	  {
		  this.getTextureRegion().setTexturePosition(0, (cardHeight*4) + 1);
	  }
		
	  /**
	   * This clears every animation flag and shows the back. Position and scale are left as they
	   * are.
	   */
	  public void ResetCard()
	  {
	    animate = false;
	    flip = false;
	    percent = 0f;
	    selected = false;
	    moveTouch = false;
	    percent = 0f;
	    elapsed = 0f;
	    activateFlipSound = false;
	    flipAndAnimate = false;
	    inverseFlip = false;
	    
	    initPositionTexture();
	  }
	
	// comprueba si la carta está boca abajo o boca arriba
	public boolean IsFaceDown()
	{
		// A card counts as face down only when its region sits exactly at the back offset.
		boolean face = false;
		float positionX = this.getTextureRegion().getTexturePositionX();
		float positionY = this.getTextureRegion().getTexturePositionY();
		if(positionX == 0 && positionY == (cardHeight*4) + 1)
		{
			face = true;
		}
		return face;
		
	}
}
