package app.quote;

import com.codename1.t.i_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;

/**
 * Builds the row renderer trees. Sizes come from RenderTheme values fixed at class load.
 */
public class RendererFactory {

	private AppMain source;
	RenderTheme theme = RenderTheme.getInstance();

	
	public RendererFactory(AppMain source){
		
		this.source = source;
		
	}
	
	/******************************************** Build factories main to sub ***************************************************/
	
	public q buildMainContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		// The line container is added before the sub container, so it comes first in this box.
		q subOne = new q(new b_2(2));
		subOne.a_("mainContrenderer");
		subOne.e(false);
		
		q pack = buildLineRenderer();
		subOne.a(pack);
		
		q subtwo = buildSubContainer(boxIcon, groupedBy, testing);
		subOne.a(subtwo);
		return subOne;
		
	}
	
	private q buildSubContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		q subOne = new q(new a_2());
		subOne.a_("mainSubContrenderer");
		subOne.e(false);
		
		// The West icon or box exists only when not grouped. Center is always filled, by one of
		// two builders.
		if (!groupedBy){
			o configure = buildIconOrBox(boxIcon);
			subOne.a((Object) "West", configure);
		}
		
		if (groupedBy){
			q center = buildGroupedRenderer();
			subOne.a((Object) "Center", center);
		}
		else {
			q center = buildCenterRenderer();
			subOne.a((Object) "Center", center);
		}

		return subOne;
		
	}
	
	/********************************* Various sub containers ********************************************/
	
	private q buildLineRenderer(){
		
		q lineBarren = new q(new b_2(2));
		lineBarren.a_("RendererLine");
		
		return lineBarren;
		
	}
	
	private o buildIconOrBox(boolean boxIcon){
		
		o builder;
		
		// A true boxIcon gives a Label. False gives a CheckBox. Each gets its own UIID.
		if (boxIcon) {
			
			builder = new ae();
			builder.e(false);
			builder.a_("RendererIcon");
			((ae)builder).h("Icon");
			
		} else {
			
			builder = new i_2();
			builder.e(false);
			builder.a_("RendererBox");
			((i_2)builder).h("CheckBox");
		}
		
		return builder;
		
	}
		
	private q buildCenterRenderer(){
				
		q subOne = new q(new b_2(2));
		subOne.a_("RenderCenter");
		
		q subTwo = new q(new a_2());
		subTwo.a_("RenderCenter");
		
		ae header = new ae();
		header.a_("RenderHeader");
		// Style helpers are applied before the text is set. They change the style only, not the
		// text.
		theme.applyBorderColor(header, 0x121212);
		header.h("fullfillername");
		header.u(4);
		
		ae value = new ae();
		value.a_("LabelOrange");
		theme.applyBodyColor(value, 0x121212);
		value.h("PolicyId");
		
		subTwo.a((Object) "West", header);
		subTwo.a((Object) "Center", value);
		
		subOne.a(subTwo);
		
		// The center and grouped renderers both end with the same date row, freshly built per
		// call.
		q subFour = buildSubContRenderer();
		subOne.a(subFour);
		
		return subOne;
		
	}
	
	private q buildGroupedRenderer(){
		
		q subOne = new q(new b_2(2));
		subOne.a_("RenderCenter");
		
		q subTwo = new q(new a_2());
		subTwo.a_("RenderCenter");
		
		// The grouped header is a TextArea, not a Label, so it is styled with the TextArea variant
		// applyBorderColorText.
		at h2 = new at();
		h2.c(false);
		h2.e(false);
		h2.w(100);
		h2.a_("RenderHeader");
		theme.applyBorderColorText(h2, 0x121212);
		h2.h("GroupedBy");
		
		ae value = new ae();
		value.a_("LabelOrange");
		value.h("PolicyId");
		
		subTwo.a((Object) "West", h2);
		subTwo.a((Object) "Center", value);
		
		subOne.a(subTwo);
		
		q subFour = buildSubContRenderer();
		subOne.a(subFour);
		
		return subOne;
		
	}
	
	private q buildSubContRenderer(){
		
		q subThree = new q(new a_2());
		subThree.a_("RenderSubCont");
		
		ae header2 = new ae();
		header2.a_("RenderHeader2");
		theme.applyFooterColor(header2, 0x121212);
		header2.h("Enddate");
		// This call runs after applyFooterColor, so it comes later than that helper's settings on
		// the same style.
		header2.aZ().a(1, 10);
		
		subThree.a((Object) "Center", header2);
		
		ae header3 = new ae();
		header3.a_("RenderHeader3");
		theme.applyIconColor(header3, 0x7e7878);
		header3.h("startDate");
		
		// startDate sits West and Enddate fills Center in the same BorderLayout.
		subThree.a((Object) "West", header3);
		
		return subThree;
		
	}
	
}
