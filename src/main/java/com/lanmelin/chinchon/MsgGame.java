package com.lanmelin.chinchon;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Text that grows while active and hides itself after duration seconds. InitMsgGame shows it and
 * starts the run.
 */
public class MsgGame extends ChangeableText  
{	
	boolean isActive;  		// para saber si se activa o no su animación
	float duration; 		// cuanto durará 
	float elapsed;  		// tiempo transcurrido
	float percentScale;
	public Boolean detach = false;
	

	public MsgGame(float pX, float pY, Font pFont, String pText,
		                HorizontalAlign pHorizontalAlign, int pCharactersMaximum) {
		                super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersMaximum);
		        this.isActive = false;
		        this.duration = 0f;
		        this.elapsed = 0f;
		        
		 		setColor(1,1,0);//color yellow 
		  	}
  
@Override
protected void onManagedUpdate(final float pSecondsElapsed)
    {
        //si está activa la animación
        if(isActive)
        {
            this.AccumulateElapsedTime(pSecondsElapsed);
            //si ha transcurrido tiempo de efecto, ocultamos el mensaje
            if(elapsed > duration)
            {
            	this.elapsed = 0f;
                this.isActive = false;
                this.duration = 0f;
                this.setScale(1f);
                setVisible(false);
                
            } 
            else
            {
		        // el mensaje crece en cada frame
		        this.percentScale = this.getScaleX() + 50 / 1000f;
		        // The step is 0.05 per frame, not per second, so 60 frames take the scale from 1
		        // to 4.
		        this.setScale(this.percentScale);
            }
        }
    }
        
   private void AccumulateElapsedTime(float pSecondsElapsed)
    {
	  elapsed+=pSecondsElapsed;
    }
   
   /**
    * The scale is not reset here; it returns to 1 only when a run expires.
    */
   public void InitMsgGame(String _text, int posX, int posY, Font _font, float _duration)
   {
	   setVisible(true);
	   setText(_text);
	   setPosition(posX,posY);
		this.duration = _duration;
		this.elapsed = 0f;
		this.isActive = true;
	   
   }
}
