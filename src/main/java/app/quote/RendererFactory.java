package app.quote;

import com.codename1.ui.CheckBox;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;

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
	
	public Container buildMainContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		// The line container is added before the sub container, so it comes first in this box.
		Container subOne = new Container(new BoxLayout(2));
		subOne.a_("mainContrenderer");
		subOne.e(false);
		
		Container pack = buildLineRenderer();
		subOne.a(pack);
		
		Container subtwo = buildSubContainer(boxIcon, groupedBy, testing);
		subOne.a(subtwo);
		return subOne;
		
	}
	
	private Container buildSubContainer(boolean boxIcon, boolean groupedBy, boolean testing){
		
		Container subOne = new Container(new BorderLayout());
		subOne.a_("mainSubContrenderer");
		subOne.e(false);
		
		// The West icon or box exists only when not grouped. Center is always filled, by one of
		// two builders.
		if (!groupedBy){
			Component configure = buildIconOrBox(boxIcon);
			subOne.a((Object) "West", configure);
		}
		
		if (groupedBy){
			Container center = buildGroupedRenderer();
			subOne.a((Object) "Center", center);
		}
		else {
			Container center = buildCenterRenderer();
			subOne.a((Object) "Center", center);
		}

		return subOne;
		
	}
	
	/********************************* Various sub containers ********************************************/
	
	private Container buildLineRenderer(){
		
		Container lineBarren = new Container(new BoxLayout(2));
		lineBarren.a_("RendererLine");
		
		return lineBarren;
		
	}
	
	private Component buildIconOrBox(boolean boxIcon){
		
		Component builder;
		
		// A true boxIcon gives a Label. False gives a CheckBox. Each gets its own UIID.
		if (boxIcon) {
			
			builder = new Label();
			builder.e(false);
			builder.a_("RendererIcon");
			((Label)builder).h("Icon");
			
		} else {
			
			builder = new CheckBox();
			builder.e(false);
			builder.a_("RendererBox");
			((CheckBox)builder).h("CheckBox");
		}
		
		return builder;
		
	}
		
	private Container buildCenterRenderer(){
				
		Container subOne = new Container(new BoxLayout(2));
		subOne.a_("RenderCenter");
		
		Container subTwo = new Container(new BorderLayout());
		subTwo.a_("RenderCenter");
		
		Label header = new Label();
		header.a_("RenderHeader");
		// Style helpers are applied before the text is set. They change the style only, not the
		// text.
		theme.applyBorderColor(header, 0x121212);
		header.h("fullfillername");
		header.u(4);
		
		Label value = new Label();
		value.a_("LabelOrange");
		theme.applyBodyColor(header, 0x121212);
		value.h("PolicyId");
		
		subTwo.a((Object) "West", header);
		
		subOne.a(subTwo);
		
		// The center and grouped renderers both end with the same date row, freshly built per
		// call.
		Container subFour = buildSubContRenderer();
		subOne.a(subFour);
		
		return subOne;
		
	}
	
	private Container buildGroupedRenderer(){
		
		Container subOne = new Container(new BoxLayout(2));
		subOne.a_("RenderCenter");
		
		Container subTwo = new Container(new BorderLayout());
		subTwo.a_("RenderCenter");
		
		// The grouped header is a TextArea, not a Label, so it is styled with the TextArea variant
		// applyBorderColorText.
		TextArea h2 = new TextArea();
		h2.c(false);
		h2.e(false);
		h2.w(100);
		h2.a_("RenderHeader");
		theme.applyBorderColorText(h2, 0x121212);
		h2.h("GroupedBy");
		
		Label value = new Label();
		value.a_("LabelOrange");
		value.h("PolicyId");
		
		subTwo.a((Object) "West", h2);
		subTwo.a((Object) "Center", value);
		
		subOne.a(subTwo);
		
		Container subFour = buildSubContRenderer();
		subOne.a(subFour);
		
		return subOne;
		
	}
	
	private Container buildSubContRenderer(){
		
		Container subThree = new Container(new BorderLayout());
		subThree.a_("RenderSubCont");
		
		Label header2 = new Label();
		header2.a_("RenderHeader2");
		theme.applyFooterColor(header2, 0x121212);
		header2.h("Enddate");
		// This call runs after applyFooterColor, so it comes later than that helper's settings on
		// the same style.
		header2.aZ().a(1, 10);
		
		subThree.a((Object) "Center", header2);
		
		Label header3 = new Label();
		header3.a_("RenderHeader3");
		theme.applyIconColor(header3, 0x7e7878);
		header3.h("startDate");
		
		// startDate sits West and Enddate fills Center in the same BorderLayout.
		subThree.a((Object) "West", header3);
		
		return subThree;
		
	}
	
}
